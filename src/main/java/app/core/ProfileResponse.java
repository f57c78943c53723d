/*
 * Reply with a first and last name, email, phone number and status3.
 */
package app.core;

public class ProfileResponse extends BaseResponse {
    public String firstName = "";
    public String lastName = "";
    public String email = "";
    public String phoneNumber = "";
    public int status3 = 0;
}
