/*
 * Drives SoapRequestTask with registration, verification and balance enquiry requests against a
 * local SoapService that is started and stopped around each test. Each request goes through a
 * ResultTask that stores whatever it is handed on success or failure. run waits for the task with
 * finishTasks, and the helpers read the returned h by child names. A Header Code of "000" marks
 * success.
 */
package com.dranovel.sip.service.net;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import com.dranovel.sip.TestSupport;
import com.dranovel.sip.VippieApplication;
import com.dranovel.sip.service.net.request.BalanceEnquiryRequest;
import com.dranovel.sip.service.net.request.MobileVerificationRequest;
import com.dranovel.sip.service.net.request.RegisterSubscriberRequest;
import com.dranovel.sip.service.net.request.SoapRequest;
import com.dranovel.sip.service.net.request.SoapResult;

import d.c.a.h;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import server.SoapService;

@RunWith(RobolectricTestRunner.class)
public class SoapRequestTaskTest
{
	private static final String NUMBER = "7700900123";
	private final SoapService service = new SoapService();

	/** The caller's task: keeps the result it is handed. */
	private static class ResultTask extends SoapRequestTask
	{
		SoapResult result;

		ResultTask(SoapRequest request)
		{
			super(request, VippieApplication.getContext(), false);
		}

		@Override
		protected void onSuccess(SoapResult result)
		{
			this.result = result;
		}

		@Override
		protected void onFailure(SoapResult result)
		{
			this.result = result;
		}
	}

	@Before
	public void setUp() throws Exception
	{
		service.start();
	}

	@After
	public void tearDown()
	{
		service.stop();
	}

	private static SoapResult run(SoapRequest request) throws Exception
	{
		ResultTask task = new ResultTask(request);
		// execute queues the task on the serial executor that finishTasks drains, and finishTasks
		// then runs onPostExecute on the main looper, so result is set once it returns.
		task.execute();
		TestSupport.finishTasks();
		return task.result;
	}

	private static h send(SoapRequest request) throws Exception
	{
		// Assumes the request got an answer whose body is an h; failedRequestDescribesItsError
		// calls run directly to see the failure result.
		return (h) run(request).getResult();
	}

	private static String code(h result)
	{
		// c gives the value of the first child with that name and d its text, each null when no
		// child matches.
		return ((h) result.c("Header")).d("Code");
	}

	private static h register() throws Exception
	{
		return send(new RegisterSubscriberRequest("Ann", "Lee", "44", NUMBER, "ann@mail.example", "1 High Street"));
	}

	@Test
	public void registrationAddsASubscriberWithNoBalance() throws Exception
	{
		assertEquals("000", code(register()));
		h balance = send(new BalanceEnquiryRequest(NUMBER));
		// The balance sits under Details, AccountTypes and AccountType, and a newly registered
		// subscriber is expected to start at 0.00.
		assertEquals("0.00", ((h) ((h) ((h) balance.c("Details")).c("AccountTypes")).c("AccountType")).d("Balance"));
		// Registering the same number a second time must fail with a code other than 000 and a
		// message in Details.
		h again = register();
		assertNotEquals("000", code(again));
		assertEquals("Mobile number already registered", ((h) again.c("Details")).d("Message"));
	}

	@Test
	public void verificationAcceptsOnlyTheIssuedCode() throws Exception
	{
		register();
		// verificationCode gives the code issued to the number; appending a digit makes a code
		// that must be refused.
		String issued = service.verificationCode(NUMBER);
		h wrong = send(new MobileVerificationRequest(NUMBER, issued + "9"));
		assertNotEquals("000", code(wrong));
		assertEquals("Wrong verification code", ((h) wrong.c("Details")).d("Message"));
		assertEquals("000", code(send(new MobileVerificationRequest(NUMBER, issued))));
	}

	@Test
	public void failedRequestDescribesItsError() throws Exception
	{
		// With the service stopped the connection fails, so the task reports STATUS_ERROR and a
		// description that names the exception.
		service.stop();
		SoapResult result = run(new BalanceEnquiryRequest(NUMBER));
		assertEquals(SoapResult.STATUS_ERROR, result.getStatus());
		assertTrue(result.toString(), result.toString().contains("Exception"));
	}
}
