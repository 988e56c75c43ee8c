/*
 * Writes a checkbox wrapped in a label so that its text is clickable. Name, value and checked
 * state come from attrs, which also picks up an enclosing GroupTag's name and checked values. The
 * styling, classes and options go on the label, not on the input.
 */
package com.cybelio.web.tag;

import java.io.IOException;

import javax.servlet.jsp.JspException;
import javax.servlet.jsp.JspWriter;
import javax.servlet.jsp.tagext.TagSupport;

public class CheckboxTag extends AbstractXDQTag {
	
	private static final long serialVersionUID = 8066279643904526424L;
	
	public int doEndTag()throws JspException{
		
		try {
			
			JspWriter out=pageContext.getOut();
			
			out.print("<label ");
			
			out.print(clazzs("xdq-html-label"));
			
			out.print(style());
			
			out.print(options());
			
			out.print(">");
			
			out.print("<input type=\"checkbox\" style=\"vertical-align: middle;padding-left:0px;\" ");
			
			out.print(attrs());
			
			out.print("/>");
			
			// text defaults to an empty string, so without a text attribute the span is written
			// empty rather than holding null.
			out.print("<span style=\"vertical-align: middle;padding-right:5px;\">"+escapeHtml(text)+"</span>");
			
			out.print("</label>");
			
			out.flush();
			
		} catch (IOException e) {
			e.printStackTrace();
		}
		
		return TagSupport.EVAL_PAGE;
		
	}

	private Object text="";
	
	/**
	 * Hides the base class's static method with the same signature and an identical entity
	 * mapping, so calls in this class resolve here.
	 */
	protected static String escapeHtml(Object o){
		String s=String.valueOf(o);
		StringBuilder sb=new StringBuilder(s.length());
		for(int i=0;i<s.length();i++){
			char c=s.charAt(i);
			switch(c){
				case '&': sb.append("&amp;"); break;
				case '<': sb.append("&lt;"); break;
				case '>': sb.append("&gt;"); break;
				case '"': sb.append("&quot;"); break;
				case '\'': sb.append("&#39;"); break;
				default: sb.append(c);
			}
		}
		return sb.toString();
	}
	
	public void setText(Object text) {
		this.text = text;
	}
}
