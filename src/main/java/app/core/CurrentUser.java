package app.core;

/**
 * The signed-in user and the current company, as the login reply gives them and AutoLoginStore
 * keeps them.
 */
public class CurrentUser extends ExtendedItem {
    public int idx = -1;
    public String email = "";
    public String firstName = "";
    public String lastName = "";
    public String userPosition = "";
    public String teamName = "";
    public String bgImage = "";
    public String pImage = "";
    public String ciImage = "";
    public String todayWord = "";
    public int emoticonIdx = -1;
    public String groupCreatedAt = "";
    public String joinAt = "";
    public String countryCode = "";
    public int groupIdxAlt = -1;
    public int leaveHour;
    public int leaveMinute;
    public int leaveMinuteRaw = -1;
    public int categoryDepth;
    public int categoryIdx = -1;
    public String inviteMessage = "";
    public int active;
}
