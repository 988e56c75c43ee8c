/*
 * Puts its own name and value in page scope while its body is evaluated. Nested tags then take
 * that name and are checked when their value matches. doEndTag removes both, so tags after the
 * group use their own settings again.
 */
package com.cybelio.web.tag;

import javax.servlet.jsp.JspException;
import javax.servlet.jsp.tagext.TagSupport;

public class GroupTag extends AbstractXDQTag {

	private static final long serialVersionUID = 1742450939813982199L;

	public int doStartTag()throws JspException{
		
		pageContext.setAttribute(PAGE_ATTR_NAME_XDQ_CHECKED_NAME, getName());
		pageContext.setAttribute(PAGE_ATTR_NAME_XDQ_CHECKED_VALUE, getValue());
		
		return TagSupport.EVAL_BODY_INCLUDE;
		
	}
	
	public int doEndTag()throws JspException{
		
		pageContext.removeAttribute(PAGE_ATTR_NAME_XDQ_CHECKED_NAME);
		pageContext.removeAttribute(PAGE_ATTR_NAME_XDQ_CHECKED_VALUE);
		
		return TagSupport.EVAL_PAGE;
	}

	
}
