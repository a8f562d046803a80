// 替身: 代替制作者的 AcademiesCore 库, 按本项目中的调用者写成; 只作为 Handler 的 Args 的类型
package org.bratelio.AcademiesCore.Data.Configuration;

public class MemorySection {
}
