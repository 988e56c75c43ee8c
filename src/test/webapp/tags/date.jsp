<%@ taglib uri="/WEB-INF/xdq.tld" prefix="xdq" %>
<xdq:date name="d" value="2026-12-15"/>
