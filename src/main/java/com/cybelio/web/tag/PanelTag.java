/*
 * Wraps the tag body in a div carrying the "xdq-panel" class plus the shared attributes, style and
 * options; the start tag opens the div and the end tag closes it.
 */
package com.cybelio.web.tag;

import java.io.IOException;

import javax.servlet.jsp.JspException;
import javax.servlet.jsp.JspWriter;
import javax.servlet.jsp.tagext.Tag;

public class PanelTag extends AbstractXDQTag{
	private static final long serialVersionUID = 5899272633402966201L;
	
	public int doStartTag() throws JspException {
		JspWriter out = pageContext.getOut();
		try {
			out.print("<div ");
			out.print(clazzs("xdq-panel"));
			out.print(attrs());
			out.print(style());
			out.print(options());
			out.print(">");
		} catch (IOException e) {
			e.printStackTrace();
		}
		
		// Body content is written straight between the opening and closing div.
		return Tag.EVAL_BODY_INCLUDE;
	}
	
	public int doEndTag() throws JspException {
		JspWriter out = pageContext.getOut();
		try {
			out.print("</div>");
		} catch (IOException e) {
			e.printStackTrace();
		}
		
		return Tag.EVAL_PAGE;
	}

	@Override
	public void setWidth(Integer width) {
		// Stores 10 less than given, so 200 becomes 190; a null width throws NullPointerException
		// on unboxing.
		super.setWidth(width - 10);
	}

	@Override
	public void setHeight(Integer height) {
		super.setHeight(height - 10);
	}
}
