package app.core;


/**
 * A notice's respect count after a change.
 */
public class NoticeSaveResponse extends BaseResponse {
    public int respectCount;
    public int respected;
}
