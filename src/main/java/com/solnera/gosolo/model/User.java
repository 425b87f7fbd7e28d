/*
 * An account record that Gson reads from and writes to JSON. Each field is bound to a fixed key by
 * @SerializedName, so the wire names do not follow the Java field names. Because the class is
 * Serializable, a whole instance can also be put into an Intent or Bundle extra. Getters return
 * fields unchanged, except the two image getters, which add the WebService.SERVER_URL prefix on
 * read while the field keeps the relative path. Boxed types let a field stay null when its key is
 * missing from the JSON.
 */
package com.solnera.gosolo.model;

import com.google.gson.annotations.SerializedName;
import com.solnera.gosolo.server.WebService;

import java.io.Serializable;

public class User implements Serializable {
    @SerializedName("Id")
    private Long Id;
    @SerializedName("FirstName")
    private String FirstName;
    @SerializedName("LastName")
    private String LastName;
    @SerializedName("FullName")
    private String FullName;
    @SerializedName("Phone")
    private String Phone;
    @SerializedName("Gender")
    private String Gender;
    /**
     * Boxed Integer: a null Age assigned to an int variable throws NullPointerException on
     * unboxing.
     */
    @SerializedName("Age")
    private Integer Age;
    @SerializedName("Email")
    private String Email;
    @SerializedName("Password")
    private String Password;
    @SerializedName("User_Type")
    private Integer User_Type;
    @SerializedName("SignInType")
    private Integer SignInType;
    /**
     * The getter and setter drop the "Is" prefix, but Gson reads and writes the field directly, so
     * the JSON key stays "IsPhoneVerified".
     */
    @SerializedName("IsPhoneVerified")
    private Boolean IsPhoneVerified;
    @SerializedName("ImageUrl")
    private String ImageUrl;
    /**
     * The field and its JSON key use this spelling exactly, so the server must send "is_Nofity"
     * for Gson to fill it.
     */
    @SerializedName("is_Nofity")
    private Boolean is_Nofity;
    @SerializedName("Address1")
    private String Address1;
    @SerializedName("Address2")
    private String Address2;
    @SerializedName("City")
    private String City;
    @SerializedName("Country")
    private String Country;
    @SerializedName("PostalCode")
    private String PostalCode;
    @SerializedName("Name")
    private String Name;
    @SerializedName("BannerImage")
    private String BannerImage;

    public Long getId() {
        return Id;
    }

    public void setId(Long id) {
        Id = id;
    }

    public String getFirstName() {
        return FirstName;
    }

    public void setFirstName(String firstName) {
        FirstName = firstName;
    }

    public String getLastName() {
        return LastName;
    }

    public void setLastName(String lastName) {
        LastName = lastName;
    }

    public String getFullName() {
        return FullName;
    }

    public void setFullName(String fullName) {
        FullName = fullName;
    }

    public String getPhone() {
        return Phone;
    }

    public void setPhone(String phone) {
        Phone = phone;
    }

    public String getGender() {
        return Gender;
    }

    public void setGender(String gender) {
        Gender = gender;
    }

    public Integer getAge() {
        return Age;
    }

    public void setAge(Integer age) {
        Age = age;
    }

    public String getEmail() {
        return Email;
    }

    public void setEmail(String email) {
        Email = email;
    }

    public String getPassword() {
        return Password;
    }

    public void setPassword(String password) {
        Password = password;
    }

    public Integer getUser_Type() {
        return User_Type;
    }

    public void setUser_Type(Integer user_Type) {
        User_Type = user_Type;
    }

    public Integer getSignInType() {
        return SignInType;
    }

    public void setSignInType(Integer signInType) {
        SignInType = signInType;
    }

    public Boolean getPhoneVerified() {
        return IsPhoneVerified;
    }

    public void setPhoneVerified(Boolean phoneVerified) {
        IsPhoneVerified = phoneVerified;
    }

    /**
     * Returns the stored relative path with a fixed server root in front, or null when there is no
     * path. The field, and so Gson output and setImageUrl, hold only the path. Passing a full URL
     * to the setter would give a doubled prefix.
     */
    public String getImageUrl() {
        return ImageUrl == null ? null : WebService.SERVER_URL + ImageUrl;
    }

    public void setImageUrl(String imageUrl) {
        ImageUrl = imageUrl;
    }

    public Boolean getIs_Nofity() {
        return is_Nofity;
    }

    public void setIs_Nofity(Boolean is_Nofity) {
        this.is_Nofity = is_Nofity;
    }

    public String getAddress1() {
        return Address1;
    }

    public void setAddress1(String address1) {
        Address1 = address1;
    }

    public String getAddress2() {
        return Address2;
    }

    public void setAddress2(String address2) {
        Address2 = address2;
    }

    public String getCity() {
        return City;
    }

    public void setCity(String city) {
        City = city;
    }

    public String getCountry() {
        return Country;
    }

    public void setCountry(String country) {
        Country = country;
    }

    public String getPostalCode() {
        return PostalCode;
    }

    public void setPostalCode(String postalCode) {
        PostalCode = postalCode;
    }

    public String getName() {
        return Name;
    }

    public void setName(String name) {
        Name = name;
    }

    /**
     * Prepends WebService.SERVER_URL to the stored path on every call, the same way getImageUrl
     * does. setBannerImage and Gson output hold only the relative path.
     */
    public String getBannerImage() {
        return WebService.SERVER_URL + BannerImage;
    }

    public void setBannerImage(String bannerImage) {
        BannerImage = bannerImage;
    }
}
