// Stand-in for the maker's AcademiesCore library (替身), written from its callers in this project
package org.bratelio.AcademiesCore.Util;

import com.google.gson.Gson;

import java.util.Map;

public class Maps {
    // Map 转为 JSON 对象文本 (按 Map 类型序列化, 匿名子类也可)
    public static String toJson(Map<?, ?> Data) {
        return new Gson().toJson(Data, Map.class);
    }
}
