<%@ taglib uri="/WEB-INF/xdq.tld" prefix="xdq" %>
<% pageContext.setAttribute("d",new java.util.GregorianCalendar(2026,11,15).getTime()); %>
<xdq:textField name="t" value="${param.v}" width="100" height="30"/>
<xdq:password name="p" value="${d}"/>
