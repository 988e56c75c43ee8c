<%@ taglib uri="/WEB-INF/xdq.tld" prefix="xdq" %>
<xdq:textArea name="a" value="a<b"/>
