/*
 * Reads and writes attributes in the servlet application scope and the HTTP session, and offers
 * redirect, error-message and path helpers, all through the FacesContext of the current request.
 * Every method fetches FacesContext.getCurrentInstance() afresh, so each one may only be called on
 * a thread serving a JSF request; elsewhere that call yields null and the method fails. The typed
 * getters check the stored object against the given Class, while the untyped ones leave the cast
 * to the caller's assignment.
 */
package br.com.calrerix.lib.util;

import java.io.IOException;
import java.util.Collection;

import javax.faces.application.FacesMessage;
import javax.faces.context.ExternalContext;
import javax.faces.context.FacesContext;
import javax.servlet.ServletContext;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpSession;

public class JsfUtil {

  /**
   * Returns null when the attribute is absent; a stored object of another type makes classe.cast
   * throw ClassCastException.
   */
  public static <T> T getAtributoAplicacao(Class<T> classe, String nome) {
    HttpServletRequest request = (HttpServletRequest) FacesContext.getCurrentInstance().getExternalContext().getRequest();
    Object retorno = request.getServletContext().getAttribute(nome);
    if (retorno == null) {
      return null;
    }
    return classe.cast(retorno);
  }

  /**
   * Unchecked: a wrong T only fails where the caller uses the result as T.
   */
  public static <T> T getAtributoAplicacao(String nome) {
    HttpServletRequest request = (HttpServletRequest) FacesContext.getCurrentInstance().getExternalContext().getRequest();
    Object retorno = request.getServletContext().getAttribute(nome);
    if (retorno == null) {
      return null;
    }
    return (T) retorno;
  }

  /**
   * Reaches the application scope through the session, so calling it creates a session for the
   * request if none exists.
   */
  public static void setAtributoAplicacao(String nome, Object valor) {
    HttpServletRequest request = (HttpServletRequest) FacesContext.getCurrentInstance().getExternalContext().getRequest();
    request.getSession().getServletContext().setAttribute(nome, valor);
  }

  /**
   * request.getSession() with no argument creates a session when the request has none, so even a
   * read can start one.
   */
  public static <T> T getAtributoSessao(Class<T> classe, String nome) {
    HttpServletRequest request = (HttpServletRequest) FacesContext.getCurrentInstance().getExternalContext().getRequest();
    Object retorno = request.getSession().getAttribute(nome);
    if (retorno == null) {
      return null;
    }
    return classe.cast(retorno);
  }

  public static <T> T getAtributoSessao(String nome) {
    HttpServletRequest request = (HttpServletRequest) FacesContext.getCurrentInstance().getExternalContext().getRequest();
    Object retorno = request.getSession().getAttribute(nome);
    if (retorno == null) {
      return null;
    }
    return (T) retorno;
  }

  public static void setAtributoSessao(String nome, Object valor) {
    HttpServletRequest request = (HttpServletRequest) FacesContext.getCurrentInstance().getExternalContext().getRequest();
    request.getSession().setAttribute(nome, valor);
  }
  
  

  /**
   * The whole attribute is cast to Collection<T> without checking its elements; null when absent,
   * otherwise the result of CollectionUtil.transform.
   */
  public static <T> Collection<T> getAtributoListaSessao(Class<T> classe, String nome) {
    HttpServletRequest request = (HttpServletRequest) FacesContext.getCurrentInstance().getExternalContext().getRequest();
    Collection<T> retorno = (Collection<T>) request.getSession().getAttribute(nome);
    if (retorno == null) {
      return null;
    }
    return CollectionUtil.transform(classe, retorno);
  }

  public static HttpSession getSession() {
    HttpServletRequest request = (HttpServletRequest) FacesContext.getCurrentInstance().getExternalContext().getRequest();
    return request.getSession();
  }

  public static String getContextPath() {
    HttpServletRequest request = (HttpServletRequest) FacesContext.getCurrentInstance().getExternalContext().getRequest();
    return request.getContextPath();
  }

  public static void redirecionar(String pagina) {
    FacesContext faces = FacesContext.getCurrentInstance();
    ExternalContext context = faces.getExternalContext();
    try {
      context.redirect(pagina);
    } catch (IOException ex) {
      exibeExcecao(ex);
    }
  }

  /**
   * A null client id makes this a global message; the exception message is the summary and the
   * detail is empty.
   */
  public static void exibeExcecao(Exception excecao) {
    FacesContext.getCurrentInstance().addMessage(null, new FacesMessage(FacesMessage.SEVERITY_ERROR, excecao.getMessage(), ""));
  }

  /**
   * Builds a filesystem path for a web-app directory ending in "/", e.g. "uploads" mapped to
   * "/srv/app/uploads" gives "/srv/app/uploads/".
   */
  public static String retornarDiretorio(String diretorio) {
    ExternalContext externalContext = FacesContext.getCurrentInstance().getExternalContext();
    ServletContext ctx = (ServletContext) externalContext.getContext();
    String realPath = ctx.getRealPath(diretorio) + "/";
    // getRealPath returns null when the resource cannot be mapped to disk, and concatenation turns
    // that into "null/"; the fallback then uses the container's temp dir attribute, e.g.
    // "/tmp/work/uploads", with no trailing slash.
    if (realPath.equals("null/")) {
      realPath = ctx.getAttribute("javax.servlet.context.tempdir").toString() + "/" + diretorio;
    }
    return realPath;
  }

}
