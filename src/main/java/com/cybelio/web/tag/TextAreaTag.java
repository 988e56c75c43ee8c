/*
 * Renders a textarea at the end tag, with its value as escaped content.
 */
package com.cybelio.web.tag;

import java.io.IOException;

import javax.servlet.jsp.JspException;
import javax.servlet.jsp.JspWriter;
import javax.servlet.jsp.tagext.Tag;

/**
 * 多行文本框
 * @see AbstractXDQTag
 */
public class TextAreaTag extends AbstractXDQTag{
	private static final long serialVersionUID = 3818714987154255450L;
	
	public int doEndTag() throws JspException {
		try {
			JspWriter out = pageContext.getOut();
			out.print("<textarea ");
			out.print(clazzs("xdq-textarea"));
			out.print(attrs());
			out.print(style());
			out.print(options());
			// The null check avoids calling escapeHtml with null; the content is then empty.
			out.print("/>"+(this.getValue()!=null?escapeHtml(this.getValue()):"")+"</textarea>");
			out.flush();
		} catch (IOException e) {
			e.printStackTrace();
		}
		
		return Tag.EVAL_PAGE;
	}
	
	
	@Override
	public void setWidth(Integer width) {
		// Width and height are reduced by 2, e.g. 100 becomes 98; null input throws
		// NullPointerException on unboxing.
		super.setWidth(width - 2);
	}

	@Override
	public void setHeight(Integer height) {
		super.setHeight(height - 2);
	}
}
