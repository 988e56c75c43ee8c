/*
 * Renders a clickable span holding an image and, unless withText is false, the button name as
 * text. It extends TagSupport directly, so none of the base-class attribute helpers apply. All
 * markup is built from its own fields in doEndTag, and the body is always skipped.
 */
package com.cybelio.web.tag;

import java.io.IOException;

import javax.servlet.jsp.JspException;
import javax.servlet.jsp.JspWriter;
import javax.servlet.jsp.tagext.TagSupport;

public class ImageButtonTag extends TagSupport {

	private static final long serialVersionUID = 2542306675366538764L;
	
	public int doStartTag()throws JspException{
		return TagSupport.SKIP_BODY;
	}
	
	public int doEndTag()throws JspException{
		
		JspWriter out=pageContext.getOut();
		
		try {
			
			// The caller's style is appended after the fixed defaults, so a repeated property such
			// as border overrides them.
			String styleAttr="border:0px;font-size:13px;cursor:pointer;";
			if(style!=null&&!style.equals("")){
				styleAttr+=style;
			}
			
			String imgStyleAttr="";
			// imageWidth and imageHeight are bare numbers, so "16" becomes width:16px;.
			if(imageWidth!=null&&!imageWidth.equals("")){
				imgStyleAttr+="width:"+imageWidth+"px;";
			}
			if(imageHeight!=null&&!imageHeight.equals("")){
				imgStyleAttr+="height:"+imageHeight+"px;";
			}
			
			String onClickAttr="";
			// Click handling in order of priority: an explicit onClick is used verbatim; else
			// action re-targets and submits the first form on the page; else href navigates; else
			// the first form is submitted as it is.
			if(onClick!=null&&!onClick.equals("")){
				onClickAttr="onClick=\""+onClick+"\"";
			}else{
				if(action!=null&&!action.equals("")){
					onClickAttr="onClick=\"document.forms[0].action='"+action+"';document.forms[0].submit();\"";
				}else if(href!=null&&!href.equals("")){
					onClickAttr="onClick=\"window.location='"+href+"';\"";
				}else{
					onClickAttr="onClick=\"document.forms[0].submit();\"";
				}
			}
			
			// buttonName serves both as the image title and as the visible text. The text span
			// turns red on mouse-over and black again on mouse-out.
			String imgBtn
				="<span style=\""+styleAttr+"\" "+onClickAttr+"  >"
					+"<img style=\"vertical-align:middle;"+imgStyleAttr+"\" title=\""
					+buttonName+"\"  src=\""+imageUrl+"\" "
					+" />"
					+(withText?"&nbsp;<span style=\"vertical-align:middle;\" onmouseover=\"this.style.color='red';\" onmouseout=\"this.style.color='black';\">"+buttonName+"</span>":"")
				+"</span>";
			
			out.println(imgBtn);
			
		} catch (IOException e) {
			e.printStackTrace();
		}
		
		return TagSupport.EVAL_PAGE;
	}

	private String href;
	
	private String imageUrl;
	private String buttonName;
	private String action;
	
	private String imageWidth;
	
	private String imageHeight;
	
	private String onClick;
	
	private String style;
	
	private boolean withText=true;
	
	public String getStyle() {
		return style;
	}
	public void setStyle(String style) {
		this.style = style;
	}
	
	public String getAction() {
		return action;
	}
	public void setAction(String action) {
		this.action = action;
	}
	
	public String getImageUrl() {
		return imageUrl;
	}
	public void setImageUrl(String imageUrl) {
		this.imageUrl = imageUrl;
	}
	public String getButtonName() {
		return buttonName;
	}
	public void setButtonName(String buttonName) {
		this.buttonName = buttonName;
	}
	public String getImageWidth() {
		return imageWidth;
	}
	public void setImageWidth(String imageWidth) {
		this.imageWidth = imageWidth;
	}
	public String getImageHeight() {
		return imageHeight;
	}
	public void setImageHeight(String imageHeight) {
		this.imageHeight = imageHeight;
	}
	
	public String getOnClick() {
		return onClick;
	}
	public void setOnClick(String onClick) {
		this.onClick = onClick;
	}
	
	public boolean isWithText() {
		return withText;
	}
	public void setWithText(boolean withText) {
		this.withText = withText;
	}
	
	public void setHref(String href) {
		this.href = href;
	}
	
}
