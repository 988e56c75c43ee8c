/*
 * Renders one option element with escaped text at the end tag; inside a SelectTag body its output
 * lands between the select's opening and closing tags.
 */
package com.cybelio.web.tag;

import java.io.IOException;

import javax.servlet.jsp.JspException;
import javax.servlet.jsp.JspWriter;
import javax.servlet.jsp.tagext.Tag;

/**
 * HTML select组件的选项
 * @see AbstractXDQTag
 * @see SelectTag
 */
public class SelectOptionTag extends AbstractXDQTag{
	private static final long serialVersionUID = 724886034713375020L;

	public int doEndTag() throws JspException {
		try {
			JspWriter out = pageContext.getOut();
			out.print("<option ");
			out.print(attrs());
			// Only attrs() is written on the option; no class, style or options are added.
			out.print(">"+escapeHtml(text)+"</option>");
			out.flush();
		} catch (IOException e) {
			e.printStackTrace();
		}
		
		return Tag.EVAL_PAGE;
	}

	private Object text;
	
	public void setText(Object text) {
		this.text = text;
	}
	
}
