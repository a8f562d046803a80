// Stand-in for the maker's AcademiesCore library (替身), written from its callers in this project; 只作为 Handler 的 Args 的类型
package org.bratelio.AcademiesCore.Data.Configuration;

public class MemorySection {
}
