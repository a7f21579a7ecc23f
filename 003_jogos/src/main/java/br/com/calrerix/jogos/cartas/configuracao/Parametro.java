/*
 * Holds the game's shared constants: version strings, service addresses, socket ports, server
 * paths, fonts and colors, and timing values. The service addresses come from JVM system
 * properties with built-in defaults. They are read once when the class is initialized, and the
 * derived URLs are built from them at that same moment. Each millisecond timing derived from a
 * seconds value is that value times 1000, so changing the seconds constant changes both.
 */
package br.com.calrerix.jogos.cartas.configuracao;

import java.awt.Color;
import java.awt.Font;

/**
 * Classe de parametros do sistema.
 *
 */
public class Parametro {

  public static final String TITULO = "Cartas Virtuais";
  /**
   * VersaoBaixada compares the downloaded manifest against this value and only takes over when the
   * manifest is newer.
   */
  public static final String VERSAO = "1.4.4";

  /** Versao mais antiga do cliente ainda aceita. */
  public static final String VERSAO_MINIMA = "1.4.0";

  public static final String CABECALHO_VERSAO = "X-Jogos-Versao";

  /**
   * Read at class initialization, so setting jogos.site after Parametro is loaded changes neither
   * this nor URL_PAGAMENTO.
   */
  public static final String LINK_SITE = System.getProperty(
    "jogos.site", "https://www.cartas-virtuais.example/jogos");

  /**
   * URL_AVATAR, URL_SOM and SERVICO_REST are concatenated from this value, so overriding jogos.url
   * moves all of them together.
   */
  public static final String URL_APP = System.getProperty(
    "jogos.url", "https://app.cartas-virtuais.example/jogos");

  public static final String URL_ATUALIZACAO = System.getProperty(
    "jogos.atualizacao", "https://www.cartas-virtuais.example/download/jogos");

  public static final String URL_PAGAMENTO = LINK_SITE+"/pagamento.jsp";

  /**
   * The trailing slash lets callers append a file name directly.
   */
  public static final String URL_AVATAR = URL_APP+"/avatar/";

  public static final String URL_SOM = URL_APP+"/som/";

  public static final String SERVICO_REST = URL_APP+"/ServicoRest";

  /** Cabecalho que leva a chave dos bots. */
  public static final String CABECALHO_CHAVE_BOTS = "X-Jogos-Bots";

  /** Variavel de ambiente com a chave dos bots. */
  public static final String VARIAVEL_CHAVE_BOTS = "JOGOS_BOTS_CHAVE";

  public static final String PREFIXO_APELIDO_BOT = "Bot_";

  public static final int PORTA_SOCKET_JOGO_TCP = 51311;

  public static final int PORTA_SOCKET_SERVICO_TCP = 51312;

  /**
   * Ends with a slash because the default avatar paths below are built by plain concatenation.
   */
  public static final String PASTA_AVATAR_SERVIDOR =
          "/var/www/html/jogos/avatar/";

  public static final String PASTA_DOWNLOAD_JOGOS_SERVIDOR =
          "/var/www/html/download/jogos/";

  public static final String AVATAR_DEFAULT_MASCULINO =
          PASTA_AVATAR_SERVIDOR+"default_masculino.png";

  public static final String AVATAR_DEFAULT_FEMININO =
          PASTA_AVATAR_SERVIDOR+"default_feminino.png";

  public static final Font FONTE_MENSAGEM =
                      new Font("Arial", Font.BOLD, 22);

  public static final Font FONTE_BOTAO_MENSAGEM =
                      new Font("Arial", Font.BOLD, 22);

  public static final Color COR_FUNDO_MENSAGEM =
                      new Color(217, 232, 238);

  public static final Color COR_MENSAGEM = Color.BLUE;

  /**
   * The only non-final field: it can be changed at run time, and every reader sees the current
   * value.
   */
  public static boolean SOM_ATIVO = true;

  public static final int TEMPO_SEGUNDO_THREAD_MOSTRAR_CARTA_GANHADOR = 1;

  public static final int TEMPO_SEGUNDO_MUDANCA_ESTADO = 1;

  public static final int TEMPO_SEGUNDO_MENSAGEM = 1;

  public static final int TEMPO_SEGUNDO_ESPERAR_JOGAR_TRUCO = 30;

  public static final int TEMPO_SEGUNDO_ESPERAR_JOGAR_CACHETA = 30;

  public static final int TEMPO_SEGUNDO_JOGAR_AUTOMATICO_TRUCO = 5;

  public static final int TEMPO_SEGUNDO_JOGAR_AUTOMATICO_CACHETA = 5;

  public static final int TEMPO_SEGUNDO_MOSTRAR_BALAO = 5;

  public static final int TEMPO_SEGUNDO_ESPERAR_DISTRIBUICAO_CARTA = 5;

  public static final int TEMPO_SEGUNDO_ESPERAR_ALGUEM_BATER = 3;

  public static final int TEMPO_SEGUNDO_MOSTRAR_JOGO_BATIDO = 60;

  public static final int TEMPO_SEGUNDO_NOVA_PARTIDA = 30;

  public static final int TEMPO_MILI_SEGUNDO_THREAD_MESA = 3000;

  public static final int TEMPO_MILI_SEGUNDO_THREAD_SALA = 5000;

  /**
   * Derived from the seconds value: 1 second gives 1000 milliseconds here.
   */
  public static final int TEMPO_MILI_SEGUNDO_THREAD_MOSTRAR_CARTA_GANHADOR =
          Parametro.TEMPO_SEGUNDO_THREAD_MOSTRAR_CARTA_GANHADOR * 1000;

  public static final int TEMPO_MILI_SEGUNDO_MUDANCA_ESTADO =
          Parametro.TEMPO_SEGUNDO_MUDANCA_ESTADO * 1000;

  public static final int TEMPO_MILI_SEGUNDO_MENSAGEM =
          Parametro.TEMPO_SEGUNDO_MENSAGEM * 1000;

  public static final int TEMPO_MILI_SEGUNDO_ESPERAR_RESPOSTA_CHAMADA = 3000;

  public static final int TEMPO_MILI_SEGUNDO_ESPERAR_RESPOSTA_MAO_ONZE = 3000;

  public static final int TEMPO_MILI_SEGUNDO_ESPERAR_RESPOSTA_NOVA_PARTIDA = 3000;

  public static final int TEMPO_MILI_SEGUNDO_PROCESSAR_SINAL_AUTOMATICO = 60000;

  /**
   * 30 seconds of TEMPO_SEGUNDO_ESPERAR_JOGAR_TRUCO become 30000 milliseconds, far inside int
   * range.
   */
  public static final int TEMPO_MILI_SEGUNDO_ESPERAR_JOGAR_TRUCO =
          Parametro.TEMPO_SEGUNDO_ESPERAR_JOGAR_TRUCO * 1000;

  public static final int TEMPO_MILI_SEGUNDO_ESPERAR_JOGAR_CACHETA =
          Parametro.TEMPO_SEGUNDO_ESPERAR_JOGAR_CACHETA * 1000;

  public static final int TEMPO_MILI_SEGUNDO_MOSTRAR_BALAO =
          Parametro.TEMPO_SEGUNDO_MOSTRAR_BALAO * 1000;

  public static final int TEMPO_MILI_SEGUNDO_NOVA_PARTIDA =
          Parametro.TEMPO_SEGUNDO_NOVA_PARTIDA * 1000;

  public static final int TEMPO_MILI_SEGUNDO_ESPERAR_DISTRIBUICAO_CARTA =
          Parametro.TEMPO_SEGUNDO_ESPERAR_DISTRIBUICAO_CARTA * 1000;

  public static final int TEMPO_MILI_SEGUNDO_REPROCESSAR_ANDAMENTO = 10000;

  public static final int TEMPO_MILI_SEGUNDO_MOSTRAR_JOGO_BATIDO =
          Parametro.TEMPO_SEGUNDO_MOSTRAR_JOGO_BATIDO * 1000;

  public static final int TEMPO_MILI_SEGUNDO_ESPERAR_ALGUEM_BATER =
          Parametro.TEMPO_SEGUNDO_ESPERAR_ALGUEM_BATER * 1000;

  public static final int TEMPO_MILI_SEGUNDO_RECONEXAO_BANCO_DADOS = 3000;

  /** Periodicidade com que a sessao de um jogador atualiza o ultimo acesso. */
  public static final int TEMPO_MILI_SEGUNDO_ATUALIZAR_ULTIMO_ACESSO = 180000;

  /** Cadencia da verificacao das sessoes dos jogadores. */
  public static final int TEMPO_MILI_SEGUNDO_VERIFICAR_SESSAO = 3000;

  /**
   * Unlike the neighbouring constants, this one is in minutes and has no millisecond counterpart
   * here.
   */
  public static final int TEMPO_MINUTO_DESCONECTAR_JOGADOR = 10;

  public static final int TAMANHO_MAXIMO_MENSAGEM = 100;

  public static final int QUANTIDADE_MENSAGEM_HISTORICO = 20;

  public static final int QUANTIDADE_TENTATIVA_SOCKET = 5;

  public static final int PONTUACAO_INICIAL_CACHETA = 7;

  /**
   * The plain separator is for joining fields. Splitting needs the escaped form below, because
   * String.split takes a regular expression, and there a bare pipe matches the empty string.
   */
  public static final String DELIMITADOR_DADOS_SOCKET = "|";

  public static final String DELIMITADOR_DADOS_SOCKET_REGEX = "\\|";

  /**
   * The byte and kilobyte limits state the same size, 100 kilobytes of 1000 bytes each, and must
   * be changed together.
   */
  public static final int TAMANHO_MAXIMO_AVATAR_BYTES = 100000;

  public static final int TAMANHO_MAXIMO_AVATAR_KBYTES = 100;

}
