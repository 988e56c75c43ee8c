/*
 * Writes the stylesheet and script includes for the EasyUI and jQuery assets once per page, at the
 * tag's end. A page attribute records that the head was written, so a second use of the tag on the
 * same page outputs nothing. Asset links are made relative by prefixing one "../" for each
 * directory level of the servlet path.
 */
package com.cybelio.web.tag;

import java.io.IOException;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.jsp.JspException;
import javax.servlet.jsp.JspWriter;
import javax.servlet.jsp.tagext.Tag;
import javax.servlet.jsp.tagext.TagSupport;

public class PageHeadTag extends TagSupport {
	private static final long serialVersionUID = -6397957230387438430L;

	public int doEndTag() throws JspException {
		try {
			// Page scope, so the flag only suppresses repeats within one page context.
			Boolean exists_head = (Boolean) pageContext.getAttribute("xdq-confirm-exists-head");
			if(exists_head != null && exists_head){
				return Tag.EVAL_PAGE;
			}else{
				JspWriter out = pageContext.getOut();
				String path = ((HttpServletRequest) pageContext.getRequest()).getServletPath();
				String prefix = "";
				// Starts at 1 to skip the leading slash; e.g. "/a/b/c.jsp" has two more slashes,
				// giving "../../".
				for (int i = 1; i < path.length(); i++) {
					if (path.charAt(i) == '/') {
						prefix += "../";
					}
				}
				
				// easy ui
				out.print("<link rel=\"stylesheet\" type=\"text/css\" href=\""+prefix+"x_jq/themes/_default/easyui.css\"/>");
				out.print("<link rel=\"stylesheet\" type=\"text/css\" href=\""+prefix+"x_jq/themes/icon.css\"/>");
				// jquery
				String user_agent = ((HttpServletRequest)this.pageContext.getRequest()).getHeader("User-Agent");
				// Requests whose User-Agent contains "MSIE" get the pinned jQuery file; a missing
				// header takes the jquery.min.js branch.
				if(user_agent != null && user_agent.contains("MSIE")){
					out.print("<script type=\"text/javascript\" src=\"" + prefix + "x_jq/jquery-1.11.2.min.js\"></script>");
				}else{
					out.print("<script type=\"text/javascript\" src=\"" + prefix + "x_jq/jquery.min.js\"></script>");
				}
				out.print("<script type=\"text/javascript\" src=\""+prefix+"x_jq/jquery.easyui.min.js\"></script>");
				out.print("<script type=\"text/javascript\" src=\""+prefix+"x_jq/easyui-lang-zh_CN.js\"></script>");
				// jquery utils
				out.print("<script type=\"text/javascript\" src=\"" + prefix + "x_jq/xdq-default.js\"></script>");
				out.print("<link rel=\"stylesheet\" type=\"text/css\" href=\"" + prefix + "x_jq/xdq-default.css\"/>");

				out.flush();

				// Set only after all output succeeded; an IOException skips it, so a later tag on
				// the page tries again.
				pageContext.setAttribute("xdq-confirm-exists-head", true);
			}
		} catch (IOException e) {
			e.printStackTrace();
		}
		
		return Tag.EVAL_PAGE;
	}
}
