<%@ taglib uri="/WEB-INF/xdq.tld" prefix="xdq" %>
<% pageContext.setAttribute("d",new java.util.GregorianCalendar(Integer.parseInt(request.getParameter("y")),0,1).getTime()); for(int i=0;i<500;i++){ %><xdq:date value="${d}"/><% } %>
