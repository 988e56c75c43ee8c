<%@ taglib uri="/WEB-INF/xdq.tld" prefix="xdq" %>
<xdq:select name="s" value="${param.s}"><xdq:option value="1" text="one&"/><xdq:option value="2" selected="true" text="two"/></xdq:select>
