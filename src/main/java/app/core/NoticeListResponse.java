package app.core;

import java.util.ArrayList;

/**
 * A page of notices.
 */
public class NoticeListResponse extends BaseResponse {
    public ArrayList<NoticeItem> notices = new ArrayList<NoticeItem>();
}
