<%@ taglib uri="/WEB-INF/xdq.tld" prefix="xdq" %>
<xdq:label label="${param.l}"/>
