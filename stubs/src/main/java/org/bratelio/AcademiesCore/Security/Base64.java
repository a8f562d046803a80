// 替身: 代替制作者的 AcademiesCore 库, 按本项目中的调用者写成
package org.bratelio.AcademiesCore.Security;

public class Base64 {
    // 标准 Base64 解码, 输入不合法时抛出异常
    public static byte[] decrypt(String Data) {
        return java.util.Base64.getDecoder().decode(Data);
    }
}
