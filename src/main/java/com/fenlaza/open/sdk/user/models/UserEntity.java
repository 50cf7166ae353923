/*
 * Mutable bean that holds one user record returned by UserClient queries. fastjson builds it
 * through the no-argument constructor and the setters, matching JSON keys to property names, and
 * the getters expose the values. toString prints every field for logging.
 */
package com.fenlaza.open.sdk.user.models;

public class UserEntity {

    /**
     * String fields are wrapped in single quotes and numbers and booleans are printed bare, with a
     * missing value printed as null. For example id 5 and nick "a" give "UserEntity{id=5, ...
     * nick='a', ...}".
     */
    @Override
    public String toString() {
        return "UserEntity{" +
                "id=" + id +
                ", createDate=" + createDate +
                ", updateDate=" + updateDate +
                ", phone='" + phone + '\'' +
                ", memberNo=" + memberNo +
                ", sex=" + sex +
                ", nick='" + nick + '\'' +
                ", sign='" + sign + '\'' +
                ", headUrl='" + headUrl + '\'' +
                ", wxQrcodeCardUrl='" + wxQrcodeCardUrl + '\'' +
                ", infoOpenLevel=" + infoOpenLevel +
                ", retailAgent=" + retailAgent +
                ", teamAgent=" + teamAgent +
                ", countFans=" + countFans +
                ", devoteScore=" + devoteScore +
                ", marks='" + marks + '\'' +
                ", bindWxServer=" + bindWxServer +
                ", idolUserId=" + idolUserId +
                ", teamLevel=" + teamLevel +
                ", subAppid='" + subAppid + '\'' +
                ", detailAppid='" + detailAppid + '\'' +
                ", openidAppid='" + openidAppid + '\'' +
                ", markType='" + markType + '\'' +
                '}';
    }

    /**
     * Every field uses a boxed type, so a key missing from the JSON leaves null rather than 0 or
     * false.
     */
    private Integer id;

    /**
     * Kept as the raw Long from the response, with no conversion to a Date.
     */
    private Long createDate;

    private Long updateDate;

    private String phone;

    private Long memberNo;

    private Integer sex;

    private String nick;

    private String sign;

    private String headUrl;

    private String wxQrcodeCardUrl;

    private Integer infoOpenLevel;

    /**
     * These Boolean flags can be null as well as true or false, so callers must check before
     * unboxing.
     */
    private Boolean retailAgent;

    private Boolean teamAgent;

    private Integer countFans;

    private Integer devoteScore;

    private String marks;

    private Boolean bindWxServer;

    private Integer idolUserId;

    /**
     * The four String fields below are set only when the response carries matching keys.
     */
    private Integer teamLevel;


    /**
     * 微信授权应用标志
     */
    private String subAppid;

    /**
     * 授权详情应用标志
     */
    private String detailAppid;

    /**
     * openid授权应用标志
     */
    private String openidAppid;

    /**
     * 微信授权类型
     */
    private String markType;

    /**
     * Accessors do no checks or conversion; setting a field to null is allowed and shows as null
     * in toString.
     */
    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public Long getCreateDate() {
        return createDate;
    }

    public void setCreateDate(Long createDate) {
        this.createDate = createDate;
    }

    public Long getUpdateDate() {
        return updateDate;
    }

    public void setUpdateDate(Long updateDate) {
        this.updateDate = updateDate;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public Long getMemberNo() {
        return memberNo;
    }

    public void setMemberNo(Long memberNo) {
        this.memberNo = memberNo;
    }

    public Integer getSex() {
        return sex;
    }

    public void setSex(Integer sex) {
        this.sex = sex;
    }

    public String getNick() {
        return nick;
    }

    public void setNick(String nick) {
        this.nick = nick;
    }

    public String getSign() {
        return sign;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }

    public String getHeadUrl() {
        return headUrl;
    }

    public void setHeadUrl(String headUrl) {
        this.headUrl = headUrl;
    }

    public String getWxQrcodeCardUrl() {
        return wxQrcodeCardUrl;
    }

    public void setWxQrcodeCardUrl(String wxQrcodeCardUrl) {
        this.wxQrcodeCardUrl = wxQrcodeCardUrl;
    }

    public Integer getInfoOpenLevel() {
        return infoOpenLevel;
    }

    public void setInfoOpenLevel(Integer infoOpenLevel) {
        this.infoOpenLevel = infoOpenLevel;
    }

    /**
     * Boolean getters are named getX rather than isX, which fixes the property name fastjson uses
     * on both parse and output.
     */
    public Boolean getRetailAgent() {
        return retailAgent;
    }

    public void setRetailAgent(Boolean retailAgent) {
        this.retailAgent = retailAgent;
    }

    public Boolean getTeamAgent() {
        return teamAgent;
    }

    public void setTeamAgent(Boolean teamAgent) {
        this.teamAgent = teamAgent;
    }

    public Integer getCountFans() {
        return countFans;
    }

    public void setCountFans(Integer countFans) {
        this.countFans = countFans;
    }

    public Integer getDevoteScore() {
        return devoteScore;
    }

    public void setDevoteScore(Integer devoteScore) {
        this.devoteScore = devoteScore;
    }

    public String getMarks() {
        return marks;
    }

    public void setMarks(String marks) {
        this.marks = marks;
    }

    public Boolean getBindWxServer() {
        return bindWxServer;
    }

    public void setBindWxServer(Boolean bindWxServer) {
        this.bindWxServer = bindWxServer;
    }

    public Integer getIdolUserId() {
        return idolUserId;
    }

    public void setIdolUserId(Integer idolUserId) {
        this.idolUserId = idolUserId;
    }

    public Integer getTeamLevel() {
        return teamLevel;
    }

    public void setTeamLevel(Integer teamLevel) {
        this.teamLevel = teamLevel;
    }

    public String getSubAppid() {
        return subAppid;
    }

    public void setSubAppid(String subAppid) {
        this.subAppid = subAppid;
    }

    public String getDetailAppid() {
        return detailAppid;
    }

    public void setDetailAppid(String detailAppid) {
        this.detailAppid = detailAppid;
    }

    public String getOpenidAppid() {
        return openidAppid;
    }

    public void setOpenidAppid(String openidAppid) {
        this.openidAppid = openidAppid;
    }

    public String getMarkType() {
        return markType;
    }

    public void setMarkType(String markType) {
        this.markType = markType;
    }
}
