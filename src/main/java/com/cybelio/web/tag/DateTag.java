/*
 * Renders a read-only text input followed by an empty xdq-date-div. read-only is set in the
 * constructor, before any attribute setter runs.
 */
package com.cybelio.web.tag;

import java.io.IOException;

import javax.servlet.jsp.JspException;
import javax.servlet.jsp.JspWriter;
import javax.servlet.jsp.tagext.TagSupport;

public class DateTag extends AbstractXDQTag {

	private static final long serialVersionUID = 3818714987154255450L;

	protected String type="text";
	
	public DateTag(){
		super();
		setReadOnly(true);
	}
	
	public int doEndTag()throws JspException{
		
		try {
			
			JspWriter out=pageContext.getOut();
			
			out.print("<input type=\""+type+"\" ");
			
			out.print(clazzs("xdq-textfield xdq-date-text"));
			
			out.print(attrs());
			
			out.print(style());
			
			out.print(options());
			
			out.print("/>");
			
			out.print("<div class=\"xdq-date-div\"></div>");
			
			out.flush();
			
		} catch (IOException e) {
			e.printStackTrace();
		}
		
		return TagSupport.EVAL_PAGE;
		
	}
	
	//设置宽
	@Override
	public void setWidth(Integer width) {
		// Width and height are stored two pixels smaller than given, so width 150 is written as
		// width:'148px' in xdq-options.
		super.setWidth(width-2);
	}
	
	@Override
	public void setHeight(Integer height) {
		super.setHeight(height-2);
	}
	
}
