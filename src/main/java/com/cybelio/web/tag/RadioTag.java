/*
 * Renders a radio input inside a label with a caption, all written at the end tag.
 */
package com.cybelio.web.tag;

import java.io.IOException;

import javax.servlet.jsp.JspException;
import javax.servlet.jsp.JspWriter;
import javax.servlet.jsp.tagext.Tag;

/**
 * 单选按钮
 * @see AbstractXDQTag
 */
public class RadioTag extends AbstractXDQTag{
	private static final long serialVersionUID = 8066279643904526424L;

	public int doEndTag() throws JspException {
		try {
			JspWriter out = pageContext.getOut();
			// Class, style and options go on the label, while the plain attributes from attrs() go
			// on the input itself.
			out.print("<label ");
			out.print(clazzs("xdq-html-label"));
			out.print(style());
			out.print(options());
			out.print(">");
			out.print("<input type=\"radio\" style=\"vertical-align: middle;padding-left:0px;\" ");
			out.print(attrs());
			out.print("/>");
			// The caption is HTML-escaped before output.
			out.print("<span style=\"vertical-align: middle;padding-right:5px;\">"+escapeHtml(text)+"</span>");
			out.print("</label>");
			out.flush();
		} catch (IOException e) {
			e.printStackTrace();
		}
		
		return Tag.EVAL_PAGE;
	}

	/**
	 * Defaults to empty so a radio without text still gets an empty caption span.
	 */
	private Object text = "";
	
	public void setText(Object text) {
		this.text = text;
	}
}
