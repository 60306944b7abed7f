/*
 * Joins dictation result JSON into plain text by appending, for each "ws" entry, the "w" value of
 * its first "cw" candidate, for example "你" and "好" give "你好".
 */
package com.pribetia.askquestions.views.widget.m_speech.speech.util;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 解析语音听写返回的 JSON：{"ws":[{"cw":[{"w":"词"}]}]}，每段取第一个候选词拼成文字
 */
public class JsonParser {

    public static String parseIatResult(String json) {
        StringBuilder ret = new StringBuilder();
        try {
            JSONObject joResult = new JSONObject(json);
            JSONArray words = joResult.getJSONArray("ws");
            for (int i = 0; i < words.length(); i++) {
                JSONArray items = words.getJSONObject(i).getJSONArray("cw");
                // An empty "cw" array or a malformed field throws. That is caught, and the words
                // gathered so far are returned, which is "" if the first entry fails.
                JSONObject obj = items.getJSONObject(0);
                ret.append(obj.getString("w"));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return ret.toString();
    }
}
