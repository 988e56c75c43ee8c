/*
 * Opens a select element at the start tag, includes the body, and closes it at the end tag.
 * Between these two calls the select's value is published as a page attribute so nested tags can
 * read the selected value.
 */
package com.cybelio.web.tag;

import java.io.IOException;

import javax.servlet.jsp.JspException;
import javax.servlet.jsp.JspWriter;
import javax.servlet.jsp.tagext.Tag;

/**
 * HTML select组件
 * @see AbstractXDQTag
 */
public class SelectTag extends AbstractXDQTag{
	private static final long serialVersionUID = 8066279643904526424L;

	public int doStartTag() throws JspException {
		try {
			JspWriter out = pageContext.getOut();
			out.print("<select ");
			out.print(clazzs("xdq-textfield","xdq-select"));
			out.print(attrs());
			out.print(style());
			out.print(options());
			out.print(">");
			
			// Set before the body is evaluated, since doStartTag runs first and nested option tags
			// run during the body.
			pageContext.setAttribute(PAGE_ATTR_NAME_XDQ_SELECTED_VALUE, getValue());
			
			out.flush();
		} catch (IOException e) {
			e.printStackTrace();
		}
		
		return Tag.EVAL_BODY_INCLUDE;
	}

	public int doEndTag() throws JspException {
		try {
			
			// Removed at the end so a later select on the same page does not see a stale value.
			pageContext.removeAttribute(PAGE_ATTR_NAME_XDQ_SELECTED_VALUE);
			
			JspWriter out = pageContext.getOut();
			out.print("</select>");
			out.flush();
		} catch (IOException e) {
			e.printStackTrace();
		}
		
		return Tag.EVAL_PAGE;
	}
	
}
