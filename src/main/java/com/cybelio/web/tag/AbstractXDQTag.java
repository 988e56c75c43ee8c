/*
 * Shared base for the form-element JSP tags. The container fills the private fields through the
 * setters, and each subclass's doEndTag writes its element by concatenating clazzs, attrs, style
 * and options. attrs also reads three page-scope attributes, which lets an enclosing tag such as
 * GroupTag override the name and decide which nested elements are checked or selected. Null and
 * empty strings are treated alike: neither produces output.
 */
package com.cybelio.web.tag;

import java.lang.reflect.Array;
import java.text.SimpleDateFormat;
import java.util.Collection;
import java.util.Date;
import java.util.Iterator;

import javax.servlet.jsp.tagext.TagSupport;

public abstract class AbstractXDQTag extends TagSupport {

	/**
	 * 当前标签页放入PageContext中的属性名：复选框等标签name
	 */
	protected static final String PAGE_ATTR_NAME_XDQ_CHECKED_NAME="PAGE_ATTR_NAME_XDQ_CHECKED_NAME";
	/**
	 * 当前标签页放入PageContext中的属性名：复选框等标签value
	 */
	protected static final String PAGE_ATTR_NAME_XDQ_CHECKED_VALUE="PAGE_ATTR_NAME_XDQ_CHECKED_VALUE";
	/**
	 * 当前标签页放入PageContext中的属性名：下拉框selected属性值
	 */
	protected static final String PAGE_ATTR_NAME_XDQ_SELECTED_VALUE="PAGE_ATTR_NAME_XDQ_SELECTED_VALUE";
	
	
	
	
	
	/**
	 * SimpleDateFormat is not thread-safe, so each request thread gets its own instance for
	 * formatting Date values in attrs.
	 */
	protected static final ThreadLocal<SimpleDateFormat> DATE_FORMAT=ThreadLocal.withInitial(()->new SimpleDateFormat("yyyy-MM-dd"));
	
	private static final long serialVersionUID = -5465743499561845341L;
	
	private String id;
	private String name;
	private Object value;
	private Boolean readOnly;
	private Boolean disabled;
	private Boolean selected;
	private Boolean checked;
	private String action;
	private String type;
	private String enctype;
	private String target;
	private String method;
	private String style;
	private Integer width;
	private Integer height;
	
	private Boolean reset;
	
	private String formAction;
	
	private String href;
	
	private String clazz;
	
	/**
	 * Builds the HTML attribute list in a fixed order, each entry ending in a space. Page-scope
	 * values win over the tag's own name, selected and checked. Apart from value, none of the
	 * strings are HTML-escaped.
	 */
	protected String attrs(){
		
		StringBuilder attrBuilder=new StringBuilder();
		if(id!=null&&!id.equals("")){
			attrBuilder.append("id=\""+id+"\" ");
		}
		
		// A non-empty group name replaces this tag's own name, so every element inside a GroupTag
		// submits under one parameter.
		Object xdq_checked_name=pageContext.getAttribute(PAGE_ATTR_NAME_XDQ_CHECKED_NAME);
		if(xdq_checked_name!=null&&!xdq_checked_name.equals("")){
			attrBuilder.append("name=\""+xdq_checked_name+"\" ");
		}else{
			if(name!=null&&!name.equals("")){
				attrBuilder.append("name=\""+name+"\" ");
			}
		}
		
		// TextAreaTag instances get no value attribute here. Dates are written with the yyyy-MM-dd
		// pattern; every other value passes through escapeHtml.
		if(value!=null&&!value.equals("")&&!(this instanceof TextAreaTag)){
			if(value instanceof Date){
				attrBuilder.append("value=\""+DATE_FORMAT.get().format((Date)value)+"\" ");
			}else{
				attrBuilder.append("value=\""+escapeHtml(value)+"\" ");
			}
		}
		if(readOnly!=null&&readOnly){
			attrBuilder.append("readOnly=\"readonly\" ");
		}
		if(disabled!=null&&disabled){
			attrBuilder.append("disabled=\"disabled\" ");
		}
		
		Object xdq_selected_value=pageContext.getAttribute(PAGE_ATTR_NAME_XDQ_SELECTED_VALUE);
		// When a selected value is in page scope, the tag's own selected flag is ignored and only
		// equality with value counts.
		if(xdq_selected_value!=null){
			if(xdq_selected_value.equals(value)){
				attrBuilder.append("selected=\"selected\" ");
			}
		}else{
			if(selected!=null&&selected){
				attrBuilder.append("selected=\"selected\" ");
			}
		}
		
		Object xdq_checked_value=pageContext.getAttribute(PAGE_ATTR_NAME_XDQ_CHECKED_VALUE);
		if(xdq_checked_value!=null){
			// Arrays of any element type are read through reflection, which boxes primitives. For
			// example, a group value int[]{1,2} checks a tag whose value is Integer 2 but not one
			// whose value is the String "2", because equals compares types too.
			if(
					xdq_checked_value instanceof int[]
					||xdq_checked_value instanceof long[]
					||xdq_checked_value instanceof double[]
					||xdq_checked_value instanceof float[]
					||xdq_checked_value instanceof char[]
					||xdq_checked_value instanceof boolean[]
					||xdq_checked_value instanceof short[]
					||xdq_checked_value instanceof byte[]
					||xdq_checked_value instanceof Object[]
					){
				for(int i=0;i<Array.getLength(xdq_checked_value);i++){
					Object checked_value=Array.get(xdq_checked_value, i);
					if(checked_value!=null&&checked_value.equals(value)){
						attrBuilder.append("checked=\"checked\" ");
					}
				}
			}else if(xdq_checked_value instanceof Collection<?>){
				Collection<?> coll=(Collection<?>)xdq_checked_value;
				for(Iterator<?> fit=coll.iterator();fit.hasNext();){
					Object checked_value=fit.next();
					if(checked_value!=null&&checked_value.equals(value)){
						attrBuilder.append("checked=\"checked\" ");
					}
				}
			}else{
				// Any other object is compared as a single value with equals.
				if(xdq_checked_value.equals(value)){
					attrBuilder.append("checked=\"checked\" ");
				}
			}
		}else{
			if(checked!=null&&checked){
				attrBuilder.append("checked=\"checked\" ");
			}
		}
		
		if(action!=null&&!action.equals("")){
			attrBuilder.append("action=\""+action+"\" ");
		}
		if(type!=null&&!type.equals("")){
			attrBuilder.append("type=\""+type+"\" ");
		}
		if(enctype!=null&&!enctype.equals("")){
			attrBuilder.append("enctype=\""+enctype+"\" ");
		}
		if(target!=null&&!target.equals("")){
			attrBuilder.append("target=\""+target+"\" ");
		}
		if(method!=null&&!method.equals("")){
			attrBuilder.append("method=\""+method+"\" ");
		}
		
		if(attrBuilder.length()>0){
			return attrBuilder.toString();
		}else{
			return "";
		}
	}
	
	/**
	 * Replaces the five characters that matter in HTML markup and attribute values with entities,
	 * e.g. a<"b" becomes a&lt;&quot;b&quot;. A null argument becomes the text null through
	 * String.valueOf.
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
	
	protected String style(){
		if(style!=null&&!style.equals("")){
			return "style=\""+style+"\" ";
		}else{
			return "";
		}
	}
	
	/**
	 * Collects the options that are set as comma-separated key:value pairs, then drops the
	 * trailing comma. Width 100 and reset true give xdq-options="width:'100px',reset:true". With
	 * nothing set it returns an empty string, so no attribute is written.
	 */
	protected String options(){
		
		StringBuilder optionBuilder=new StringBuilder();
		
		if(width!=null){
			optionBuilder.append("width:'"+width+"px',");
		}
		if(height!=null){
			optionBuilder.append("height:'"+height+"px',");
		}
		if(reset!=null){
			optionBuilder.append("reset:"+reset+",");
		}
		if(formAction!=null){
			optionBuilder.append("formAction:'"+formAction+"',");
		}
		if(href!=null){
			optionBuilder.append("href:'"+href+"',");
		}
		
		if(optionBuilder.length()>0){
			return "xdq-options=\""+optionBuilder.deleteCharAt(optionBuilder.length()-1).toString()+"\" ";
		}else{
			return "";
		}
	}
	
	/**
	 * Always writes a class attribute, even an empty one. Initial classes are joined with single
	 * spaces and the tag's own clazz is appended after them, so clazzs("xdq-button") with clazz
	 * big gives class="xdq-button big".
	 */
	protected String clazzs(String ... initClasses){
		
		StringBuilder classBuilder=new StringBuilder();
		
		classBuilder.append("class=\"");
		
		if(initClasses!=null){
			for(int i=0;i<initClasses.length;i++){
				if(i==0){
					classBuilder.append(initClasses[0]);
				}else{
					classBuilder.append(" ");
					classBuilder.append(initClasses[i]);
				}
			}
		}
		
		if(clazz!=null&&!clazz.equals("")){
			if(initClasses!=null&&initClasses.length!=0){
				classBuilder.append(" "+clazz);
			}else{
				classBuilder.append(clazz);
			}
		}
		
		classBuilder.append("\" ");
		
		return classBuilder.toString();
	}
	
	/**
	 * Setter for the extra class list that clazzs appends after the subclass's own classes.
	 */
	public void setClas_s(String clazz) {
		this.clazz = clazz;
	}
	
	public void setReadOnly(Boolean readOnly) {
		this.readOnly = readOnly;
	}
	public void setDisabled(Boolean disabled) {
		this.disabled = disabled;
	}
	public void setSelected(Boolean selected) {
		this.selected = selected;
	}
	public void setChecked(Boolean checked) {
		this.checked = checked;
	}
	
	public void setId(String id) {
		this.id = id;
	}
	public void setName(String name) {
		this.name = name;
	}
	public void setValue(Object value) {
		this.value = value;
	}
	
	public void setWidth(Integer width) {
		this.width = width;
	}
	public void setHeight(Integer height) {
		this.height = height;
	}
	
	
	public void setStyle(String style) {
		this.style = style;
	}
	public String getName() {
		return name;
	}
	
	public Object getValue() {
		return value;
	}
	public void setAction(String action) {
		this.action = action;
	}
	public void setType(String type) {
		this.type = type;
	}
	
	public void setEnctype(String enctype) {
		this.enctype = enctype;
	}
	public void setTarget(String target) {
		this.target = target;
	}
	public void setReset(Boolean reset) {
		this.reset = reset;
	}

	public void setFormAction(String formAction) {
		this.formAction = formAction;
	}
	public void setHref(String href) {
		this.href = href;
	}

	public Boolean getReset() {
		return reset;
	}
	
	public String getHref(){
		return href;
	}
	
	public String getFormAction() {
		return formAction;
	}

	public String getMethod() {
		return method;
	}
	public void setMethod(String method) {
		this.method = method;
	}
	
}
