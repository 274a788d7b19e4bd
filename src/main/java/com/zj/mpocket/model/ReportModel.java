/*
 * Seven private text fields describe a reported contact and its linked account and channel ids.
 * With no methods, the fields can be reached only by direct access such as reflection.
 */
package com.zj.mpocket.model;

import java.io.Serializable;

public class ReportModel implements Serializable {
    private        String               name; //姓名
    private        String               phone; //手机号码
    private        String               common; //备注
    private        String               interviewer; //登录账号id
    private        String               channel; //渠道商id
    private        String               channel_ids; //渠道商编号
    private        String               cooperate_ids; //招商id

}
