/*
 * Persists the game's static state to app-private files and reads it back. It uses one file per
 * area: PLAYER, STOCK, INVENTORY, BANKERS, MISC, HISTORY and STATS0 to STATS3. Each save method
 * opens its file with MODE_PRIVATE, replacing what was there, and writes one record per line with
 * fields joined by '#'. The matching load method splits each line and reads the fields back by
 * position, so a writer and its reader must keep the same field order. saveGame writes every file,
 * while saveMarketSession writes only the player, stock and inventory. The methods catch their
 * failures and log rather than throw, so a failed save leaves the other files alone and a failed
 * load returns whatever it parsed before the error.
 */
package app.App;

import android.content.Context;
import android.util.Log;

import java.io.BufferedReader;
import java.io.DataInputStream;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;

public class SaveAndLoad
{

    /**
     * Stat kinds for saveStats and loadStats: the number is appended to "STATS" to name the file,
     * so INCOME lives in STATS0 and WEALTH in STATS3, and changing a number makes loads read a
     * different file.
     */
    static final int INCOME = 0;
    static final int EXPENSES = 1;
    static final int DEBT = 2;
    static final int WEALTH = 3;


    /**
     * Reads the MISC line written by saveMiscData, whose field 4 is the gameOver flag. A missing
     * file raises FileNotFoundException, an IOException, so the result is false. A line with fewer
     * than five fields lands in the ArrayIndexOutOfBounds catch and also gives false. A file that
     * exists but is empty skips the loop and gives true.
     */
    public static boolean checkForSavedGame(Context c)
    {
        String FILE_NAME = "MISC";

        FileInputStream fis;
        DataInputStream in;
        BufferedReader br;

        Boolean gameOver;

        try
        {
            fis = c.openFileInput(FILE_NAME);

            in = new DataInputStream(fis);
            br = new BufferedReader(new InputStreamReader(in));

            String strLine;

            // MISC holds a single line, so this loop normally runs once.
            while ((strLine = br.readLine()) != null)
            {
                String[] temp;

                temp = strLine.split("#");

                gameOver = Boolean.parseBoolean(temp[4]);

                // a finished game does not count as a saved one
                if(gameOver)
                {
                    fis.close();
                    return false;
                }

            }
            fis.close();
            return true;
        } catch (IOException e)
        {
            Log.d("FRUITDATA", "FAIL");
        } catch (ArrayIndexOutOfBoundsException e)
        {

        }
        catch(NullPointerException e)
        {
            Log.d("FRUITDATA",e.getMessage());
        }

        return false;
    }


    /**
     * Writes every save file in turn; each call catches its own errors, so one failed write does
     * not stop the later ones.
     */
    public static void saveGame(Context c)
    {
        SaveAndLoad.savePlayer(c);
        SaveAndLoad.saveStock(c);
        SaveAndLoad.saveInventory(c);
        SaveAndLoad.saveBankers(c);
        SaveAndLoad.saveMiscData(c);
        SaveAndLoad.saveHistory(c);
        SaveAndLoad.saveStats(c, GameData.income, INCOME);
        SaveAndLoad.saveStats(c, GameData.expenses, EXPENSES);
        SaveAndLoad.saveStats(c, GameData.debt, DEBT);
        SaveAndLoad.saveStats(c, GameData.wealth, WEALTH);
    }

    /**
     * Writes only player, stock and inventory; bankers, history, stats and MISC keep whatever was
     * last saved.
     */
    public static void saveMarketSession(Context c)
    {
        SaveAndLoad.savePlayer(c);
        SaveAndLoad.saveStock(c);
        SaveAndLoad.saveInventory(c);
    }

    /**
     * Writes the player as one line of twelve integers, cash first and maxSecurityLevel last, then
     * a closing '#' and newline. loadPlayer reads positions 0 to 11 in this same order, so a field
     * added here must be read there at the matching index. The trailing '#' is harmless because
     * String.split drops trailing empty strings.
     */
    public static void savePlayer(Context c)
    {
        FileOutputStream fos;
        String FILE_NAME = "PLAYER";

        try
        {
            fos = c.openFileOutput(FILE_NAME, Context.MODE_PRIVATE);
            fos.write(Integer.toString(GameData.player.cash).getBytes());
            fos.write(("#" + Integer.toString(GameData.player.level)).getBytes());
            fos.write(("#" + Integer.toString(GameData.player.daysLeft)).getBytes());
            fos.write(("#" + Integer.toString(GameData.player.slots)).getBytes());
            fos.write(("#" + Integer.toString(GameData.player.maxSlots)).getBytes());
            fos.write(("#" + Integer.toString(GameData.player.bonusSlots)).getBytes());
            fos.write(("#" + Integer.toString(GameData.player.fridgeLevel)).getBytes());
            fos.write(("#" + Integer.toString(GameData.player.maxFridgeLevel)).getBytes());
            fos.write(("#" + Integer.toString(GameData.player.pestLevel)).getBytes());
            fos.write(("#" + Integer.toString(GameData.player.maxPestLevel)).getBytes());
            fos.write(("#" + Integer.toString(GameData.player.securityLevel)).getBytes());
            fos.write(("#" + Integer.toString(GameData.player.maxSecurityLevel)).getBytes());
            fos.write("#\n".getBytes());

            fos.flush();
            fos.close();
        } catch (IOException e)
        {
            Log.d("FRUITDATA", "FAIL");
        } catch (Exception e)
        {
            Log.d("FRUITDATA", "FAIL");
        }

    }

    /**
     * Returns null if PLAYER is missing or empty. A new User is made per line, so with several
     * lines the last one wins. If a field fails to parse, the User is still returned with only the
     * fields before the failure filled in.
     */
    public static User loadPlayer(Context c)
    {
        String FILE_NAME = "PLAYER";

        FileInputStream fis;
        DataInputStream in;
        BufferedReader br;

        String strLine;
        User p = null;
        String[] temp;

        try
        {
            fis = c.openFileInput(FILE_NAME);

            in = new DataInputStream(fis);
            br = new BufferedReader(new InputStreamReader(in));

            while ((strLine = br.readLine()) != null)
            {
                temp = strLine.split("#");

                p = new User();

                p.cash = Integer.parseInt(temp[0]);
                p.level = Integer.parseInt(temp[1]);
                p.daysLeft = Integer.parseInt(temp[2]);
                p.slots = Integer.parseInt(temp[3]);
                p.maxSlots = Integer.parseInt(temp[4]);
                p.bonusSlots = Integer.parseInt(temp[5]);
                p.fridgeLevel = Integer.parseInt(temp[6]);
                p.maxFridgeLevel = Integer.parseInt(temp[7]);
                p.pestLevel = Integer.parseInt(temp[8]);
                p.maxPestLevel = Integer.parseInt(temp[9]);
                p.securityLevel = Integer.parseInt(temp[10]);
                p.maxSecurityLevel = Integer.parseInt(temp[11]);
            }
            fis.close();
        } catch (IOException e)
        {
            Log.d("FRUITDATA", "FAIL");
        } catch (Exception e)
        {

        }
        return p;
    }

    /**
     * One line per banker with ten fields: name, description, conditions, loanSum, debt, rate,
     * day, daysToPayBack, active, charge. The text fields are written as they are, so a '#' or
     * newline inside them would shift the positions loadBankers reads.
     */
    public static void saveBankers(Context c)
    {
        FileOutputStream fos;

        String FILE_NAME = "BANKERS";

        try
        {
            fos = c.openFileOutput(FILE_NAME, Context.MODE_PRIVATE);

            for (int i = 0; i < BankActivity.bankers.size(); i++)
            {

                fos.write(BankActivity.bankers.get(i).name.getBytes());
                fos.write(("#" + BankActivity.bankers.get(i).description).getBytes());
                fos.write(("#" + BankActivity.bankers.get(i).conditions).getBytes());
                fos.write(("#" + Integer.toString(BankActivity.bankers.get(i).loanSum)).getBytes());
                fos.write(("#" + Integer.toString(BankActivity.bankers.get(i).debt)).getBytes());
                fos.write(("#" + Double.toString(BankActivity.bankers.get(i).rate)).getBytes());
                fos.write(("#" + Integer.toString(BankActivity.bankers.get(i).day)).getBytes());
                fos.write(("#" + Integer.toString(BankActivity.bankers.get(i).daysToPayBack)).getBytes());
                fos.write(("#" + Boolean.toString(BankActivity.bankers.get(i).active)).getBytes());
                fos.write(("#" + Double.toString(BankActivity.bankers.get(i).charge)).getBytes());
                fos.write("#\n".getBytes());

            }

            fos.flush();
            fos.close();
        } catch (IOException e)
        {
            Log.d("FRUITDATA", "FAIL");
        } catch (Exception e)
        {
            Log.d("FRUITDATA", "FAIL");
        }
    }

    /**
     * Passes fields 0, 1, 2, 3, 5, 7 and 9 to the Banker constructor, then sets debt (4), day (6)
     * and active (8) afterwards. The drawable given to the constructor is replaced straight away
     * by the icon picked from the banker's name. Active bankers are appended to
     * GameData.player.loans, so the player must be loaded before this runs.
     */
    public static ArrayList<Banker> loadBankers(Context c)
    {
        String FILE_NAME = "BANKERS";

        FileInputStream fis;
        DataInputStream in;
        BufferedReader br;

        String strLine;
        Banker b;
        ArrayList<Banker> bankers = new ArrayList<Banker>();
        String[] temp;

        try
        {

            fis = c.openFileInput(FILE_NAME);

            in = new DataInputStream(fis);
            br = new BufferedReader(new InputStreamReader(in));

            while ((strLine = br.readLine()) != null)
            {
                temp = strLine.split("#");

                b = new Banker(temp[0], temp[1], temp[2], Integer.parseInt(temp[3]), Double.parseDouble(temp[5]), R.drawable.ic_bank_option_0, Integer.parseInt(temp[7]), Double.parseDouble(temp[9]));
                b.icon = Banker.iconFor(temp[0]);
                b.debt = Integer.parseInt(temp[4]);
                b.day = Integer.parseInt(temp[6]);
                b.active = Boolean.parseBoolean(temp[8]);

                bankers.add(b);

                // Inactive bankers are returned but not added to the player's loans.
                if(b.active){GameData.player.loans.add(b);}

                BankActivity.setPlayerDebt();
            }
            fis.close();
        } catch (IOException e)
        {
            Log.d("FRUITDATA", "FAIL");
        } catch (Exception e)
        {
            Log.d("FRUITDATA", e.getMessage());
        }

        return bankers;
    }

    /**
     * Same four-field name#price#qty#condition# layout that saveHistory uses for each block and
     * loadStock parses.
     */
    public static void saveStock(Context c)
    {
        FileOutputStream fos;

        String FILE_NAME = "STOCK";

        try
        {
            fos = c.openFileOutput(FILE_NAME, Context.MODE_PRIVATE);

            for (int i = 0; i < GameData.stock.size(); i++)
            {
                fos.write(GameData.stock.get(i).name.getBytes());
                fos.write(("#" + Integer.toString(GameData.stock.get(i).price)).getBytes());
                fos.write(("#" + Integer.toString(GameData.stock.get(i).qty)).getBytes());
                fos.write(("#" + Integer.toString(GameData.stock.get(i).condition)).getBytes());
                fos.write("#\n".getBytes());

            }

            fos.flush();
            fos.close();
        } catch (IOException e)
        {
            Log.d("FRUITDATA", "FAIL");
        } catch (Exception e)
        {
            Log.d("FRUITDATA", "FAIL");
        }
    }

    /**
     * A missing file gives an empty list; a malformed line stops reading there and returns the
     * fruit parsed before it.
     */
    public static ArrayList<Fruit> loadStock(Context c)
    {
        String FILE_NAME = "STOCK";

        FileInputStream fis;
        DataInputStream in;
        BufferedReader br;

        String strLine;
        Fruit f;
        ArrayList<Fruit> stockTemp = new ArrayList<Fruit>();
        String[] temp;

        try
        {
            fis = c.openFileInput(FILE_NAME);

            in = new DataInputStream(fis);
            br = new BufferedReader(new InputStreamReader(in));

            while ((strLine = br.readLine()) != null)
            {
                temp = strLine.split("#");

                f = new Fruit(temp[0], Integer.parseInt(temp[1]), Integer.parseInt(temp[2]), Integer.parseInt(temp[3]));

                stockTemp.add(f);
            }
            fis.close();
        } catch (IOException e)
        {
            Log.d("FRUITDATA", "FAIL");
        } catch (Exception e)
        {

        }

        return stockTemp;
    }

    /**
     * Seven fields per fruit: the stock layout followed by soldFor, soldQty and successDays. An
     * empty inventory still replaces the file, so an earlier inventory is not reloaded.
     */
    public static void saveInventory(Context c)
    {
        FileOutputStream fos;

        String FILE_NAME = "INVENTORY";

        try
        {
            if(!GameData.player.inventory.isEmpty() && GameData.player.inventory  != null)
            {
                fos = c.openFileOutput(FILE_NAME, Context.MODE_PRIVATE);

                for (int i = 0; i < GameData.player.inventory.size(); i++)
                {
                    fos.write(GameData.player.inventory.get(i).name.getBytes());
                    fos.write(("#" + Integer.toString(GameData.player.inventory.get(i).price)).getBytes());
                    fos.write(("#" + Integer.toString(GameData.player.inventory.get(i).qty)).getBytes());
                    fos.write(("#" + Integer.toString(GameData.player.inventory.get(i).condition)).getBytes());
                    fos.write(("#" + Integer.toString(GameData.player.inventory.get(i).soldFor)).getBytes());
                    fos.write(("#" + Integer.toString(GameData.player.inventory.get(i).soldQty)).getBytes());
                    fos.write(("#" + Integer.toString(GameData.player.inventory.get(i).successDays)).getBytes());
                    fos.write("#\n".getBytes());
                }


                fos.flush();
                fos.close();
            }
            else //write empty file so that it exists for reading from
            {
                fos = c.openFileOutput(FILE_NAME, Context.MODE_PRIVATE);
                fos.write("".getBytes());
                fos.close();
            }
        } catch (IOException e)
        {
            Log.d("FRUITDATA", "FAIL");
        } catch (Exception e)
        {
            Log.d("FRUITDATA", "FAIL");
        }
    }

    /**
     * Builds each Fruit from the first four fields, then restores fields 4 to 6. Reading stops at
     * the first malformed line, keeping the fruit read before it.
     */
    public static ArrayList<Fruit> loadInventory(Context c)
    {
        String FILE_NAME = "INVENTORY";

        FileInputStream fis;
        DataInputStream in;
        BufferedReader br;

        String strLine;
        Fruit f;
        ArrayList<Fruit> stockTemp = new ArrayList<Fruit>();
        String[] temp;

        try
        {

            fis = c.openFileInput(FILE_NAME);

            in = new DataInputStream(fis);
            br = new BufferedReader(new InputStreamReader(in));

            while ((strLine = br.readLine()) != null)
            {
                temp = strLine.split("#");

                Log.d("LOADFRUIT", strLine);

                f = new Fruit(temp[0], Integer.parseInt(temp[1]), Integer.parseInt(temp[2]), Integer.parseInt(temp[3]));

                f.soldFor = Integer.parseInt(temp[4]);
                f.soldQty = Integer.parseInt(temp[5]);
                f.successDays = Integer.parseInt(temp[6]);

                stockTemp.add(f);
            }
            fis.close();
        } catch (IOException e)
        {
            Log.d("FRUITDATA", "FAIL");
        } catch (Exception e)
        {

        }

        return stockTemp;
    }

    /**
     * Writes each day's list from GameData.history as a block, then the current GameData.stock as
     * one more block, so the file holds history.size() + 1 blocks. Each block ends with the line
     * "endOfBlock##", whose first split field is "endOfBlock". If history is empty, not even the
     * current stock is written.
     */
    public static void saveHistory(Context c)
    {
        FileOutputStream fos;

        String FILE_NAME = "HISTORY";

        try
        {
            if(!GameData.history.isEmpty() && GameData.history  != null)
            {
                fos = c.openFileOutput(FILE_NAME, Context.MODE_PRIVATE);

                for (int i = 0; i < GameData.history.size(); i++)
                {

                    for (int j = 0; j < GameData.history.get(i).size(); j++)
                    {
                        fos.write(GameData.history.get(i).get(j).name.getBytes());
                        fos.write(("#" + Integer.toString(GameData.history.get(i).get(j).price)).getBytes());
                        fos.write(("#" + Integer.toString(GameData.history.get(i).get(j).qty)).getBytes());
                        fos.write(("#" + Integer.toString(GameData.history.get(i).get(j).condition)).getBytes());
                        fos.write("#\n".getBytes());
                    }

                    fos.write("endOfBlock#".getBytes());
                    fos.write("#\n".getBytes());

                }

                for (int i = 0; i < GameData.stock.size(); i++)
                {
                    fos.write(GameData.stock.get(i).name.getBytes());
                    fos.write(("#" + Integer.toString(GameData.stock.get(i).price)).getBytes());
                    fos.write(("#" + Integer.toString(GameData.stock.get(i).qty)).getBytes());
                    fos.write(("#" + Integer.toString(GameData.stock.get(i).condition)).getBytes());
                    fos.write("#\n".getBytes());

                }

                fos.write("endOfBlock#".getBytes());
                fos.write("#\n".getBytes());

                fos.flush();
                fos.close();
            }
            else //write empty file so that it exists for reading from
            {
                fos = c.openFileOutput(FILE_NAME, Context.MODE_PRIVATE);
                fos.write("".getBytes());
                fos.close();
            }
        } catch (IOException e)
        {
            Log.d("FRUITDATA", "FAIL");
        } catch (Exception e)
        {
            Log.d("FRUITDATA", "FAIL");
        }
    }

    /**
     * The block count comes from GameData.day, so loadMiscData must set it first. Blocks past
     * GameData.day - 1 stay unread. If the file runs out early, the remaining iterations hit end
     * of file at once and add empty lists: day 5 with an empty file yields four empty lists. A
     * malformed line ends loading and keeps only the blocks completed before it.
     */
    public static ArrayList<ArrayList<Fruit>> loadHistory(Context c)
    {
        String FILE_NAME = "HISTORY";

        FileInputStream fis;
        DataInputStream in;
        BufferedReader br;

        String strLine;
        Fruit f;
        ArrayList<Fruit> stockTemp;
        ArrayList<ArrayList<Fruit>> hTemp = new ArrayList<ArrayList<Fruit>>();
        String[] temp;

        try
        {

            fis = c.openFileInput(FILE_NAME);

            in = new DataInputStream(fis);
            br = new BufferedReader(new InputStreamReader(in));

            // one block per past day, each ended by an "endOfBlock" line
            for (int i = 0; i < GameData.day - 1; i++)
            {
                stockTemp = new ArrayList<Fruit>();

                while ((strLine = br.readLine()) != null)
                {
                    temp = strLine.split("#");

                    // The break leaves the marker line consumed, so the next iteration starts on
                    // the following block.
                    if(temp[0].equals("endOfBlock")) { break;}

                    Log.d("LOADFRUIT", i+strLine);

                    f = new Fruit(temp[0], Integer.parseInt(temp[1]), Integer.parseInt(temp[2]), Integer.parseInt(temp[3]));

                    stockTemp.add(f);
                }

                hTemp.add(stockTemp);
            }
            fis.close();
        } catch (IOException e)
        {
            Log.d("FRUITDATA", "FAIL");
        } catch (Exception e)
        {

        }

        return hTemp;
    }

    /**
     * Writes the single line day#dayUpdatedOn#player debt#player cash#gameOver with no newline;
     * readLine still returns it as the last line.
     */
    public static void saveMiscData(Context c)
    {
        String FILE_NAME = "MISC";
        FileOutputStream fos;


        try
        {
            fos = c.openFileOutput(FILE_NAME, Context.MODE_PRIVATE);

            fos.write(Integer.toString(GameData.day).getBytes());
            fos.write(("#" + Integer.toString(Market.dayUpdatedOn)).getBytes());
            fos.write(("#" + Integer.toString(GameData.player.debt)).getBytes());
            fos.write(("#" + Integer.toString(GameData.player.cash)).getBytes());
            fos.write(("#" + Boolean.toString(GameData.gameOver)).getBytes());

            fos.close();
        }
        catch (IOException e){Log.d("FRUITDATA", "FAIL");}
        catch(Exception e){Log.d("FRUITDATA", "FAIL");}
    }

    /**
     * Loads field 0 into GameData.day and field 1 into Market.dayUpdatedOn. The saved player debt
     * and cash (fields 2 and 3) go into GameData.dayDebt and GameData.dayWealth, not into the
     * player. Field 4, the gameOver flag, is read only by checkForSavedGame.
     */
    public static void loadMiscData(Context c)
    {
        try
        {
            String FILE_NAME = "MISC";

            FileInputStream fis;
            DataInputStream in;
            BufferedReader br;

            String strLine;
            String[] temp;

            fis = c.openFileInput(FILE_NAME);

            in = new DataInputStream(fis);
            br = new BufferedReader(new InputStreamReader(in));

            while ((strLine = br.readLine()) != null)
            {
                temp = strLine.split("#");
                GameData.day = Integer.parseInt(temp[0]);
                GameData.dayDebt = Integer.parseInt(temp[2]);
                GameData.dayWealth = Integer.parseInt(temp[3]);
                Market.dayUpdatedOn = Integer.parseInt(temp[1]);

            }

            fis.close();
        }
        catch(IOException e)
        {
            Log.d("FRUITDATA","FAIL");
        }

        catch (Exception e)
        {

        }

    }

    /**
     * One integer per line in "STATS" plus the type, e.g. DEBT gives STATS2. An empty list still
     * overwrites the file, so earlier values are not reloaded.
     */
    public static void saveStats(Context ctx, ArrayList<Integer> stat, Integer type)
    {
        String FILE_NAME = "STATS" + type;
        FileOutputStream fos;


        try
        {
            if(!stat.isEmpty() && stat  != null)
            {
                fos = ctx.openFileOutput(FILE_NAME, Context.MODE_PRIVATE);
                for (int i = 0; i < stat.size(); i++)
                {
                    fos.write((Integer.toString(stat.get(i))).getBytes());
                    fos.write(("\n").getBytes());
                }
                fos.flush();
                fos.close();
            }
            else //write empty file so that it exists for reading from
            {
                fos = ctx.openFileOutput(FILE_NAME, Context.MODE_PRIVATE);
                fos.write("".getBytes());
                fos.close();
            }
        }

        catch (IOException e)
        {
                Log.d("FRUITDATA", "FAIL");
        }

        catch(Exception e)
        {
            Log.d("FRUITDATA", "FAIL");
        }
    }







    /**
     * Parses each line as an integer in file order. A missing file gives an empty list; a line
     * that is not an integer stops reading and keeps the values before it.
     */
    public static ArrayList<Integer> loadStats(Context ctx, Integer type)
    {
        String FILE_NAME = "STATS" + type;

        FileInputStream fis;
        DataInputStream in;
        BufferedReader br;

        String strLine;
        int temp;
        ArrayList<Integer> returnList = new ArrayList<Integer>();

        try
        {

            fis = ctx.openFileInput(FILE_NAME);

            in = new DataInputStream(fis);
            br = new BufferedReader(new InputStreamReader(in));

            while ((strLine = br.readLine()) != null)
            {
                temp = Integer.parseInt(strLine);

                returnList.add(temp);
            }
            fis.close();
        } catch (IOException e)
        {
            Log.d("FRUITDATA", "FAIL");
        }
        catch(Exception e)
        {

        }

        return returnList;
    }
}
