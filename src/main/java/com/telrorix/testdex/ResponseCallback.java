/*
 * Reports the request as failed to the CheckRequestRunnable's activity, whatever response arrives.
 */
package com.telrorix.testdex;

final class ResponseCallback implements ResponseListener
{
	final CheckRequestRunnable	owner;

	ResponseCallback(CheckRequestRunnable checkRequestRunnable)
	{
		owner = checkRequestRunnable;
	}

	@Override
	public final void onResponse(Response2 response)
	{
		BaseActivity.onRequestFailed(owner.owner);
	}
}
