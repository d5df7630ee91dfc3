package com.app.aitu;

import static org.junit.Assert.assertTrue;

import org.junit.Test;

import com.app.aitu.main.MainActivity;

public class BuildTest extends AppTest {

	@Test
	public void signedUpUserLogsInToTheMainScreen() {
		String phone = signUp("小明");
		MainActivity main = logIn(phone);
		assertTrue(main.getClass() == MainActivity.class);
	}
}
