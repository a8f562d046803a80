// 替身: 代替制作者的 AcademiesCore 库, 按本项目中的调用者写成
package org.bratelio.AcademiesCore.Util;

import com.google.gson.Gson;

import java.util.Map;

public class Maps {
    // Map 转为 JSON 对象文本 (按 Map 类型序列化, 匿名子类也可)
    public static String toJson(Map<?, ?> Data) {
        return new Gson().toJson(Data, Map.class);
    }
}
