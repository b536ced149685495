/*
 * Carries one passenger record as 29 string fields with getters and setters, and can be written
 * into an Android Parcel to pass between components. writeToParcel writes every field in one fixed
 * order, and the Parcel constructor reads them back in that same order. Parcel strings carry no
 * names, so those two matching sequences are the only thing tying each parcel slot to a field.
 * CREATOR is the static entry Android looks up when it rebuilds an instance. The no-arg
 * constructor leaves every field null so setters can fill it.
 */
package com.tc.tickets.train.request.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 乘车人員
 */
public class PassengerDataBean extends BaseBean implements Parcelable {
    /**
     * Fields are package-private and have no initial values, so each stays null until a setter,
     * the Parcel constructor or code in the same package assigns it.
     */
    String Birthday;
    String Catime;
    String Cid;
    String Cname;
    String Cno;
    String EnCno;
    String ComPassangerCard;
    String ComPassangerName;
    String Ctype;
    String DefaultCertType;
    String Email;
    String Ename;
    String Goadd;
    String Invoice;
    String Isdft;
    String Lict;
    String Lid;
    String Lname;
    String Ltype;
    String PassenType;
    String Mobile;
    String Nation;
    String Pho;
    String Prodt;
    String Sex;
    String Tadd;
    String CheckStatus;
    String CheckStatusName;
    String CanBuyNow;

    // 获取出生日期
    public String getBirthday() {
        return Birthday;
    }

    // 设置出生日期
    public void setBirthday(String birthday) {
        Birthday = birthday;
    }

    // 获取创建时间
    public String getCatime() {
        return Catime;
    }

    // 设置创建时间
    public void setCatime(String catime) {
        Catime = catime;
    }

    // 获取入库用户id
    public String getCid() {
        return Cid;
    }

    // 设置入库用户id
    public void setCid(String cid) {
        Cid = cid;
    }

    // 获取入库时用户的用户名
    public String getCname() {
        return Cname;
    }

    // 设置入库时用户的用户名
    public void setCname(String cname) {
        Cname = cname;
    }

    // 获取证件号码
    public String getCno() {
        return Cno;
    }

    // 设置证件号码
    public void setCno(String cno) {
        Cno = cno;
    }

    // 获取加密证件号
    public String getEnCno() {
        return EnCno;
    }

    // 设置加密证件号
    public void setEnCno(String enCno) {
        EnCno = enCno;
    }

    // 获取商旅卡卡号
    public String getComPassangerCard() {
        return ComPassangerCard;
    }

    // 设置商旅卡卡号
    public void setComPassangerCard(String comPassangerCard) {
        ComPassangerCard = comPassangerCard;
    }

    // 获取常旅客姓名
    public String getComPassangerName() {
        return ComPassangerName;
    }

    // 设置常旅客姓名
    public void setComPassangerName(String comPassangerName) {
        ComPassangerName = comPassangerName;
    }

    // 获取证件类型
    public String getCtype() {
        return Ctype;
    }

    // 设置证件类型
    public void setCtype(String ctype) {
        Ctype = ctype;
    }

    // 获取默认证件类型
    public String getDefaultCertType() {
        return DefaultCertType;
    }

    // 设置默认证件类型
    public void setDefaultCertType(String defaultCertType) {
        DefaultCertType = defaultCertType;
    }

    // 获取电子邮箱
    public String getEmail() {
        return Email;
    }

    // 设置电子邮箱
    public void setEmail(String email) {
        Email = email;
    }

    // 获取姓名拼音
    public String getEname() {
        return Ename;
    }

    // 设置姓名拼音
    public void setEname(String ename) {
        Ename = ename;
    }

    // 获取邮寄地址
    public String getGoadd() {
        return Goadd;
    }

    // 设置邮寄地址
    public void setGoadd(String goadd) {
        Goadd = goadd;
    }

    // 获取发票抬头
    public String getInvoice() {
        return Invoice;
    }

    // 设置发票抬头
    public void setInvoice(String invoice) {
        Invoice = invoice;
    }

    // 获取默认填开发票标志
    public String getIsdft() {
        return Isdft;
    }

    // 设置默认填开发票标志
    public void setIsdft(String isdft) {
        Isdft = isdft;
    }

    // 获取驾驶证号
    public String getLict() {
        return Lict;
    }

    // 设置驾驶证号
    public void setLict(String lict) {
        Lict = lict;
    }

    // 获取id
    public String getLid() {
        return Lid;
    }

    // 设置id
    public void setLid(String lid) {
        Lid = lid;
    }

    // 获取姓名
    public String getLname() {
        return Lname;
    }

    // 设置姓名
    public void setLname(String lname) {
        Lname = lname;
    }

    // 获取常用联系人类型
    public String getLtype() {
        return Ltype;
    }

    // 设置常用联系人类型
    public void setLtype(String ltype) {
        Ltype = ltype;
    }

    /**
     * From here down the accessors have no descriptions; each one only reads or replaces the field
     * with the matching name.
     */
    public String getPassenType() {
        return PassenType;
    }

    public void setPassenType(String passenType) {
        PassenType = passenType;
    }

    public String getMobile() {
        return Mobile;
    }

    public void setMobile(String mobile) {
        Mobile = mobile;
    }

    public String getNation() {
        return Nation;
    }

    public void setNation(String nation) {
        Nation = nation;
    }

    public String getPho() {
        return Pho;
    }

    public void setPho(String pho) {
        Pho = pho;
    }

    public String getProdt() {
        return Prodt;
    }

    public void setProdt(String prodt) {
        Prodt = prodt;
    }

    public String getSex() {
        return Sex;
    }

    public void setSex(String sex) {
        Sex = sex;
    }

    public String getTadd() {
        return Tadd;
    }

    public void setTadd(String tadd) {
        Tadd = tadd;
    }

    public String getCheckStatus() {
        return CheckStatus;
    }

    public void setCheckStatus(String checkStatus) {
        CheckStatus = checkStatus;
    }

    public String getCheckStatusName() {
        return CheckStatusName;
    }

    public void setCheckStatusName(String checkStatusName) {
        CheckStatusName = checkStatusName;
    }

    public String getCanBuyNow() {
        return CanBuyNow;
    }

    public void setCanBuyNow(String canBuyNow) {
        CanBuyNow = canBuyNow;
    }

    /**
     * Returns 0 because no field is a file descriptor; every field written to the parcel is a
     * plain String.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(Birthday);
        dest.writeString(Catime);
        dest.writeString(Cid);
        dest.writeString(Cname);
        dest.writeString(Cno);
        dest.writeString(EnCno);
        dest.writeString(ComPassangerCard);
        dest.writeString(ComPassangerName);
        dest.writeString(Ctype);
        dest.writeString(DefaultCertType);
        dest.writeString(Email);
        dest.writeString(Ename);
        dest.writeString(Goadd);
        dest.writeString(Invoice);
        dest.writeString(Isdft);
        dest.writeString(Lict);
        dest.writeString(Lid);
        dest.writeString(Lname);
        dest.writeString(Ltype);
        dest.writeString(PassenType);
        dest.writeString(Mobile);
        dest.writeString(Nation);
        dest.writeString(Pho);
        dest.writeString(Prodt);
        dest.writeString(Sex);
        dest.writeString(Tadd);
        dest.writeString(CheckStatus);
        dest.writeString(CheckStatusName);
        dest.writeString(CanBuyNow);
    }

    /**
     * Android finds this by the exact name CREATOR when it reads a PassengerDataBean from a
     * Parcel, so it must stay public, static and named as it is.
     */
    public static final Creator<PassengerDataBean> CREATOR = new PassengerDataBeanCreator();

    /**
     * Declaring the Parcel constructor removes Java's implicit no-arg one, so this keeps new
     * PassengerDataBean() available, with all fields null.
     */
    public PassengerDataBean() {
    }

    /**
     * Reads the fields in exactly the order writeToParcel wrote them. The parcel must be
     * positioned at the start of this object's data, and readString gives null wherever null was
     * written.
     */
    public PassengerDataBean(Parcel in) {
        Birthday = in.readString();
        Catime = in.readString();
        Cid = in.readString();
        Cname = in.readString();
        Cno = in.readString();
        EnCno = in.readString();
        ComPassangerCard = in.readString();
        ComPassangerName = in.readString();
        Ctype = in.readString();
        DefaultCertType = in.readString();
        Email = in.readString();
        Ename = in.readString();
        Goadd = in.readString();
        Invoice = in.readString();
        Isdft = in.readString();
        Lict = in.readString();
        Lid = in.readString();
        Lname = in.readString();
        Ltype = in.readString();
        PassenType = in.readString();
        Mobile = in.readString();
        Nation = in.readString();
        Pho = in.readString();
        Prodt = in.readString();
        Sex = in.readString();
        Tadd = in.readString();
        CheckStatus = in.readString();
        CheckStatusName = in.readString();
        CanBuyNow = in.readString();
    }

    /**
     * Prints only Cno, Lname and CheckStatusName. With only Lname set to "A", the result is
     * PassengerDataBean{Cno='null', Lname='A', CheckStatusName='null'}.
     */
    @Override
    public String toString() {
        return "PassengerDataBean{" +
                "Cno='" + Cno + '\'' +
                ", Lname='" + Lname + '\'' +
                ", CheckStatusName='" + CheckStatusName + '\'' +
                '}';
    }

}
