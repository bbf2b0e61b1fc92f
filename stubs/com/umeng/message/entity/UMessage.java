// Stand-in for Umeng push's UMessage: one pushed message.
package com.umeng.message.entity;

import java.util.Map;

public class UMessage {
    public String display_type = "notification";
    public String title;
    public String text;
    public String ticker;
    public String custom;
    public int builder_id;
    public boolean clickOrDismiss;
    public Map<String, String> extra;
}
