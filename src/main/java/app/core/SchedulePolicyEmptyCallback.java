/*
 * A result callback whose handlers do nothing. It is used where a profile fetch is started but its
 * outcome is not acted on, and it keeps a reference to the save callback that created it.
 */
package app.core;

class SchedulePolicyEmptyCallback implements ResultCallback<AttendPolicyResponse>
{
	final SchedulePolicySaveCallback outer;

	SchedulePolicyEmptyCallback(SchedulePolicySaveCallback outer)
	{
		this.outer = outer;
	}

	@Override
	public void onSuccess(AttendPolicyResponse response)
	{
	}

	@Override
	public void onFailure()
	{
	}
}
