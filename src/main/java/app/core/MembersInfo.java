/*
 * Serializable member contact record; membersTag is a shared static string key, and memberLevel
 * starts at 0.
 */
package app.core;

import java.io.Serializable;

public class MembersInfo implements Serializable {

    public static String membersTag = "CMsmsMembers";

    public String memberName = "";
    public String memberPhone = "";
    public String memberEmail = "";
    public String memberAddress = "";
    public int memberLevel = 0;
}
