<%@ taglib uri="/WEB-INF/xdq.tld" prefix="xdq" %>
<xdq:imageButton imageUrl="i.png" buttonName="Go" onClick="f()" action="a.do"/>
<xdq:imageButton imageUrl="i.png" buttonName="Go" action="a.do" href="h.jsp"/>
<xdq:imageButton imageUrl="i.png" buttonName="Go" href="h.jsp"/>
<xdq:imageButton imageUrl="i.png" buttonName="Go" withText="false"/>
