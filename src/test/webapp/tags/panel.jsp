<%@ taglib uri="/WEB-INF/xdq.tld" prefix="xdq" %>
<xdq:panel width="300" height="200">body</xdq:panel>
