/* Stand-in for the Alibaba Baichuan login session (com.ali.auth, not served by any registry). */
package com.ali.auth.third.core.model;

public class Session {
    public String nick;
    public String avatarUrl;
    public String openId;
}
