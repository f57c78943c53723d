/*
 * Serializable registration form: personal details, a location, a work schedule, attachments,
 * photo and signature paths, an agreement flag, and join or leave dates and times held as strings.
 */
package app.core;

import java.io.Serializable;
import java.util.ArrayList;

public class RegistrationRequest implements Serializable {
    public static String dataKey = "JoinData";

    public int userNo = 0;                   // 사용자 번호
    public String name = "";                 // 이름
    public String phone = "";                // 연락처
    public int gender = 0;                   // 성별
    public String email = "";                // 이메일
    public String birthday = "";             // 출생일
    public String address = "";              // 주소

    public int age = 0;                      // 나이
    public int status = -1;                  // 상태
    public double latitude = 0.0;            // 위도
    public double longitude = 0.0;           // 경도
    public String placeName = "";            // 장소 이름
    public String placeAddress = "";         // 장소 주소

    /**
     * The work-time, break, weekday and shift fields start at -1, as do version and result, so a 0
     * in any of them is never just the default.
     */
    public int workStart = -1;               // 근무 시작 시간
    public int workEnd = -1;                 // 근무 종료 시간
    public int breakMinutes = -1;            // 휴식 시간
    public int weekday = -1;                 // 요일
    public int shiftType = -1;               // 근무 타입

    public int flag = 0;                     // 옵션 플래그
    /**
     * Starts empty; each attachment carries its own index, file name, path and MIME type.
     */
    public ArrayList<JoinAttachment> attachments = new ArrayList<>();
    public String note = "";

    public String memo = "";

    public String photoPath = "";
    public String signaturePath = "";

    public int version = -1;
    public boolean agreed = false;
    public String joinDate = "";
    public String joinTime = "";
    public String leaveDate = "";
    public String leaveTime = "";
    public String reason = "";

    public int result = -1;
    public int sortOrder = 0;
}
