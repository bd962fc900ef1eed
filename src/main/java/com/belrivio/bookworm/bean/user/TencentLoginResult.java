/*
 * Holds the fields of a login result as public values: a status code and message, tokens, an
 * openid, expiry and cost figures, and pf-related strings. Nothing here parses or checks them.
 */
package com.belrivio.bookworm.bean.user;

public class TencentLoginResult {

    public int ret;
    public String pay_token;
    public String pf;
    public int query_authority_cost;
    public int authority_cost;
    public String openid;
    public int expires_in;
    public String pfkey;
    public String msg;
    public String access_token;
    public int login_cost;

    @Override
    public String toString() {
        // String fields are wrapped in single quotes and int fields are not, so an unset string
        // prints as 'null' and an unset int as 0.
        return "TencentLoginResult{" +
                "ret=" + ret +
                ", pay_token='" + pay_token + '\'' +
                ", pf='" + pf + '\'' +
                ", query_authority_cost=" + query_authority_cost +
                ", authority_cost=" + authority_cost +
                ", openid='" + openid + '\'' +
                ", expires_in=" + expires_in +
                ", pfkey='" + pfkey + '\'' +
                ", msg='" + msg + '\'' +
                ", access_token='" + access_token + '\'' +
                ", login_cost=" + login_cost +
                '}';
    }
}
