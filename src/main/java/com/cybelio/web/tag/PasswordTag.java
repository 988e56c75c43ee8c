/*
 * Reuses the text field rendering, changing only the input type to password.
 */
package com.cybelio.web.tag;

/**
 * 密码文本框
 * @see TextFieldTag
 * @see AbstractXDQTag
 */
public class PasswordTag extends TextFieldTag{
	private static final long serialVersionUID = -1107672573286053080L;
	
	public PasswordTag(){
		super();
		// Replaces the inherited "text" before any rendering happens.
		type = "password";
	}
}
