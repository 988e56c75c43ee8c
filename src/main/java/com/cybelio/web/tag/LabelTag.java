/*
 * Writes a span with the xdq-label class, the common attributes and options, and the HTML-escaped
 * label text. A null label produces an empty span.
 */
package com.cybelio.web.tag;

import java.io.IOException;

import javax.servlet.jsp.JspException;
import javax.servlet.jsp.JspWriter;
import javax.servlet.jsp.tagext.TagSupport;

public class LabelTag extends AbstractXDQTag {

	private static final long serialVersionUID = -376339255269242722L;

	public int doEndTag()throws JspException{
		
		try {
			
			JspWriter out=pageContext.getOut();
			
			out.print("<span ");
			
			out.print(clazzs("xdq-label"));
			
			out.print(attrs());
			
			out.print(style());
			
			out.print(options());
			
			out.print(">");
			
			out.print(label==null?"":escapeHtml(label));
			
			out.print("</span>");
			
			out.flush();
			
		} catch (IOException e) {
			e.printStackTrace();
		}
		
		return TagSupport.EVAL_PAGE;
	}
	
	private String label;

	/**
	 * Because label is a String, the call in doEndTag binds to this overload rather than the base
	 * class's Object version. The entity mapping is the same.
	 */
	private static String escapeHtml(String s){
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

	public void setLabel(String label) {
		this.label = label;
	}
	
	public String getLabel() {
		return label;
	}
}
