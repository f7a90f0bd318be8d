// Stand-in for Umeng push's message (see UMConfigure for why Umeng is stood in for).
package com.umeng.message.entity;

public class UMessage {
    public String title;
    public String text;
}
