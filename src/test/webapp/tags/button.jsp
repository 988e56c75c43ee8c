<%@ taglib uri="/WEB-INF/xdq.tld" prefix="xdq" %>
<xdq:button reset="true" formAction="save.do"/>
<xdq:button formAction="save.do" href="h.jsp"/>
<xdq:button href="h.jsp"/>
<xdq:button width="80" height="20"/>
