// Stand-in for the maker's AcademiesCore library (替身), written from its callers in this project
package org.bratelio.AcademiesCore.Message;

import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

// 模板解析: 模板中的 {Name} 代表一个值, 其余都是字面文本
public class Analysis {
    private static final Pattern Name = Pattern.compile("\\{([A-Za-z][A-Za-z0-9]*)\\}");
    private String Regex;
    private String Text;
    private Map<String, String> Data = new HashMap<>();

    public Analysis setRegex(String regex) {
        Regex = regex;
        return this;
    }
    public Analysis setText(String text) {
        Text = text;
        return this;
    }
    public String getText() {
        return Text;
    }
    public Analysis setData(Map<String, String> data) {
        Data = data;
        return this;
    }
    public Map<String, String> getData() {
        return Data;
    }

    // 用数据中同名的值替换模板中的每个 {Name}
    public Analysis updateText() {
        Text = Name.matcher(Regex).replaceAll(M -> Matcher.quoteReplacement(String.valueOf(Data.get(M.group(1)))));
        return this;
    }

    // 以模板匹配整段文本, 按名取出各值; 不匹配时数据为空
    public Analysis updateData() {
        StringBuilder Expression = new StringBuilder();
        Matcher M = Name.matcher(Regex);
        int Last = 0;
        while (M.find()) {
            Expression.append(Pattern.quote(Regex.substring(Last, M.start())))
                    .append("(?<").append(M.group(1)).append(">.*?)");
            Last = M.end();
        }
        Expression.append(Pattern.quote(Regex.substring(Last)));

        Matcher Result = Pattern.compile(Expression.toString(), Pattern.DOTALL).matcher(Text);
        Data = new HashMap<>();
        if (Result.matches()) {
            for (M.reset(); M.find(); ) {
                Data.put(M.group(1), Result.group(M.group(1)));
            }
        }
        return this;
    }
}
