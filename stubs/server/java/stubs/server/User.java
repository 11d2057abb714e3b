package stubs.server;

/** A user the shop server stand-in knows, found by its LoginStr. */
public final class User {
    public String loginStr;
    public String userName;
    public String passWord;
    public String phone;
    /** The user's number as a member (hpUid, UserId), given by ShopServer.addUser. */
    public long uid;

    public User(String loginStr, String userName, String passWord, String phone) {
        this.loginStr = loginStr;
        this.userName = userName;
        this.passWord = passWord;
        this.phone = phone;
    }
}
