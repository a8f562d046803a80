// Stand-in for the maker's AcademiesCore library (替身), written from its callers in this project
package org.bratelio.AcademiesCore.Security;

public class Base64 {
    // 标准 Base64 解码, 输入不合法时抛出异常
    public static byte[] decrypt(String Data) {
        return java.util.Base64.getDecoder().decode(Data);
    }
}
