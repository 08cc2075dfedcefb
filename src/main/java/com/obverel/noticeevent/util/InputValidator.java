/*
 * Static checks for the feedback form: each pattern must match the whole string, and getOverflow
 * returns the text past a length limit.
 */
package com.obverel.noticeevent.util;

import java.util.regex.Pattern;

/* 反馈表单输入校验 */
public class InputValidator {

	private static final Pattern QQ = Pattern.compile("[1-9][0-9]{4,10}");
	private static final Pattern EMAIL = Pattern.compile("[\\w.+-]+@[\\w-]+(\\.[\\w-]+)+");
	private static final Pattern PHONE = Pattern.compile("1[3-9][0-9]{9}");

	/* 返回超出max个字符的部分，未超出时为空 */
	public static String getOverflow(String text, int max) {
		// With max 5, "abcdefg" gives "fg".
		return text.length() > max ? text.substring(max) : "";
	}

	/* QQ号：5到11位数字，不以0开头 */
	public static boolean isValidQq(String qq) {
		return QQ.matcher(qq).matches();
	}

	public static boolean isValidEmail(String email) {
		return EMAIL.matcher(email).matches();
	}

	/* 手机号：1开头的11位数字 */
	public static boolean isValidPhone(String phone) {
		return PHONE.matcher(phone).matches();
	}
}
