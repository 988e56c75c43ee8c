/*
 * Renders a single self-closing input button from the base-class attribute helpers. doStartTag
 * skips any body, and doEndTag chooses the input type and writes the markup.
 */
package com.cybelio.web.tag;

import java.io.IOException;

import javax.servlet.jsp.JspException;
import javax.servlet.jsp.JspWriter;
import javax.servlet.jsp.tagext.TagSupport;

public class ButtonTag extends AbstractXDQTag {

	private static final long serialVersionUID = 2542306675366538764L;
	
	public int doStartTag()throws JspException{
		return TagSupport.SKIP_BODY;
	}
	
	public int doEndTag()throws JspException{
		
		JspWriter out=pageContext.getOut();
		
		try {
			
			
			// reset set to true wins. Otherwise a formAction yields submit and an href alone
			// yields button, and a bare tag defaults to submit.
			String type=null;
			if(getReset()!=null&&getReset()){
				type="reset";
			}else if(getFormAction()!=null&&!getFormAction().equals("")){
				type="submit";
			}else if(getHref()!=null&&!getHref().equals("")){
				type="button";
			}else{
				type="submit";
			}
			
			out.print("<input type=\""+type+"\" ");
			
			out.print(clazzs("xdq-button"));
			
			out.print(attrs());
			
			out.print(style());
			
			out.print(options());
			
			out.print("/>");
			
			
		} catch (IOException e) {
			e.printStackTrace();
		}
		
		return TagSupport.EVAL_PAGE;
	}
	
}
