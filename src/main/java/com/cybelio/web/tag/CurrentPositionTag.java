/*
 * Renders a breadcrumb div. The nav attribute lists text:href pairs separated by commas; each pair
 * becomes a link, and links after the first are preceded by a bold >> separator. startTitle is
 * printed before the links.
 */
package com.cybelio.web.tag;

import java.io.IOException;
import java.util.regex.Pattern;

import javax.servlet.jsp.JspException;
import javax.servlet.jsp.JspWriter;
import javax.servlet.jsp.tagext.TagSupport;

public class CurrentPositionTag extends AbstractXDQTag {

	private static final long serialVersionUID = 5899272633402966201L;

	public int doEndTag()throws JspException{
		
		JspWriter out=pageContext.getOut();
		
		try {
			
			// An empty or absent nav writes nothing at all, not even the div.
			if(nav==null||nav.equals("")){
				return TagSupport.EVAL_PAGE;
			}
			// Each pair needs non-empty text before its colon and no commas anywhere; otherwise
			// rendering stops with a RuntimeException.
			if(!Pattern.matches("([^,]+:[^,]*)(,([^,]+:[^,]*)){0,}", nav)){
				throw new RuntimeException("导航内容属性nav格式不正确！格式应为：text:href[,text:href][,text:href]...");
			}
			
			out.print("<div ");
			
			out.print(clazzs("xdq-current-position"));
			
			out.print(attrs());
			
			out.print(style());

			out.print(">");
			
			out.print(startTitle);
			
			String [] links=nav.split(",");
			for(int i=0;i<links.length;i++){
				String [] link=links[i].split(":",2);
				if(i==0){
					out.print("<a href=\""+link[1]+"\" >"+link[0]+"</a>");
				}else{
					out.print("<span style=\"font-weight:bold;\">&gt;&gt;</span>"
						+"<a href=\""+link[1]+"\" >"+link[0]+"</a>");
				}
			}
			
			
			out.print("</div>");
			
			return TagSupport.EVAL_PAGE;
			
		} catch (IOException e) {
			e.printStackTrace();
		}
		
		return TagSupport.EVAL_PAGE;
		
	}
	
	private String startTitle="当前位置：";
	
	private String nav;
	
	public void setStartTitle(String startTitle) {
		this.startTitle = startTitle;
	}
	
	public void setNav(String nav) {
		this.nav = nav;
	}
}
